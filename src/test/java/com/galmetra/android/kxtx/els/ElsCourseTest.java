/*
 * Covers the course screens against the stub server: ElsDetailActivity's summary, enrolment,
 * wallet and WeChat purchase, collecting, sharing, playing each kind of item and comments, then
 * ElsPdfActivity, my study, the enterprise and sub-category lists and a course package. setUp
 * starts a fresh server, grants storage permissions and logs in as demo, so every test starts as
 * that user on the server's seed data; enrolled() and edits to the server state add fixtures
 * before a screen opens. The list helpers wait for an adapter and count data rows only, and has()
 * checks the server's records for demo's user id u1. Started screens are read from the shadow's
 * intents and built by the test when needed.
 */
package com.galmetra.android.kxtx.els;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.utils.NumberUtil;
import com.galmetra.android.kxtx.els.presenter.ElsDetailPresenter;
import com.galmetra.android.kxtx.els.ui.ElsCourseListActivity;
import com.galmetra.android.kxtx.els.ui.ElsCoursePackageDetailActivity;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.els.ui.ElsMyStudyActivity;
import com.galmetra.android.kxtx.els.ui.ElsPdfActivity;
import com.galmetra.android.kxtx.els.ui.ElsSubCategoryActivity;
import com.galmetra.android.kxtx.me.ui.MeWalletActivity;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Courses (els): detail, enrol, buy, collect, share, play, comments, PDF, my study, lists and packages. */
@RunWith(RobolectricTestRunner.class)
public class ElsCourseTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        // Granted up front because ElsPdfActivity saves its downloads under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Login comes after startServer, so the session belongs to this test's server.
        TestEnv.login("demo", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }


    /** Opens a course as the app's callers do and waits for its tabs. */
    private static ActivityController<ElsDetailActivity> open(String courseId, String corpCode) throws Exception {
        // Puts courseId and courseCorpCode, the two extras the detail screen loads the course by.
        Intent intent = new Intent().putExtra("courseId", courseId).putExtra("courseCorpCode", corpCode);
        ActivityController<ElsDetailActivity> c = Robolectric.buildActivity(ElsDetailActivity.class, intent).setup();
        ViewPager pager = (ViewPager) c.get().findViewById(R.id.els_detail_view_pager);
        // Ready means the pager has an adapter and the catalogue list is inflated, so tests can
        // find catalogue rows at once.
        TestEnv.await(() -> pager.getAdapter() != null && c.get().findViewById(R.id.els_detail_catalogue_listview) != null);
        return c;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list's own adapter (TbcListView wraps it with its footer). */
    private static ListAdapter list(Activity a, int id) throws Exception {
        ListView lv = (ListView) a.findViewById(id);
        TestEnv.await(() -> lv.getAdapter() != null);
        ListAdapter adapter = lv.getAdapter();
        // Counting the wrapped adapter gives the data rows only, without the footer.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static View row(Activity a, int listId, int position) throws Exception {
        // Binds a fresh row for the position with the ListView as parent, whether or not that row
        // is on screen.
        return list(a, listId).getView(position, null, (ListView) a.findViewById(listId));
    }

    private static void clickCatalogue(Activity a, int position) throws Exception {
        // The click listener sits on the item's inner layout, so the layout is clicked rather than
        // the row.
        row(a, R.id.els_detail_catalogue_listview, position).findViewById(R.id.els_detail_catalogue_sco_item_layout).performClick();
    }

    /** Clicks the button of a TbcDialog at this position (buttons and dividers alternate). */
    private static void clickDialogButton(int position) {
        // For example, position 1 clicks child 2 of the button row, the second button.
        Dialog d = ShadowDialog.getLatestDialog();
        ((ViewGroup) d.findViewById(R.id.app_dialog_btn_layout)).getChildAt(position * 2).performClick();
    }

    private static void awaitPayWayDialog() throws Exception {
        // The pay-way dialog is recognised by its wallet button, since another dialog may be the
        // latest while the screen is still loading.
        TestEnv.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.harvest_tip_pay_way_dialog_wallet_pay) != null);
    }

    /** Whether demo (u1) has a record of this list whose field has this value. */
    private boolean has(String key, String field, String value) {
        // Compares as strings, so a numeric field matches on its JSON text.
        for (JsonObject o : server.state().records(key)) {
            if (value.equals(o.get(field).getAsString()) && "u1".equals(o.get("userId").getAsString())) return true;
        }
        return false;
    }

    private void enrolled(String courseId, String corpCode) {
        // The record the server takes as enrolment: type COURSE for u1, with the course and its
        // corp code.
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", "u1");
        rec.addProperty("type", "COURSE");
        rec.addProperty("resourceId", courseId);
        rec.addProperty("corpCode", corpCode);
        server.state().add("courseRecords", rec);
    }

    @Test
    public void detailLoadsCourseOfTheCorpSent() throws Exception {
        ElsDetailActivity detail = open("course-2", "harvest_public").get();
        assertEquals("温室大棚管理", text(detail, R.id.els_detail_summary_course_name));
        assertEquals("大棚温湿度与通风管理", text(detail, R.id.els_detail_summary_content_tv));
        // An unbought paid course shows the buy bar, and its button carries the PURCHASE tag with
        // the 9.90 price.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.els_detail_course_select_layout).getVisibility());
        assertTrue(text(detail, R.id.els_detail_course_price_tv).contains("9.90"));
        assertEquals("PURCHASE", detail.findViewById(R.id.els_detail_select_course_btn).getTag());
        assertEquals(1, list(detail, R.id.els_detail_catalogue_listview).getCount());
        // an enterprise course asked for under another corp is not found
        Intent wrong = new Intent().putExtra("courseId", "course-3").putExtra("courseCorpCode", "harvest_public");
        // course-3 belongs to demo_corp, so asking for it under harvest_public must end in the
        // not-found toast.
        Robolectric.buildActivity(ElsDetailActivity.class, wrong).setup();
        TestEnv.await(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void enrolInFreeCourseUnlocksItsItems() throws Exception {
        ElsDetailActivity detail = open("course-1", "harvest_public").get();
        // Before enrolment, item 3's click starts nothing and the button offers SELECT.
        clickCatalogue(detail, 3);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("SELECT", detail.findViewById(R.id.els_detail_select_course_btn).getTag());
        detail.findViewById(R.id.els_detail_select_course_btn).performClick();
        // Enrolling hides the bar once the server has stored the course record, and the same item
        // then opens in the web view.
        TestEnv.await(() -> detail.findViewById(R.id.els_detail_course_select_layout).getVisibility() == View.GONE);
        assertTrue(has("courseRecords", "resourceId", "course-1"));
        clickCatalogue(detail, 3);
        assertEquals(AppWebViewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // a paid course can't be enrolled before it is bought
        ElsDetailActivity paid = open("course-2", "harvest_public").get();
        // Forcing the SELECT tag sends the paid course's click down the enrol path; the enrol is
        // refused, with the toast and no course record.
        paid.findViewById(R.id.els_detail_select_course_btn).setTag("SELECT");
        paid.findViewById(R.id.els_detail_select_course_btn).performClick();
        TestEnv.await(() -> "请先购买该课程".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(has("courseRecords", "resourceId", "course-2"));
    }

    @Test
    public void buyByWalletTakesBalanceAndUnlocks() throws Exception {
        // Enough balance for the 9.9 price.
        server.state().user("demo").addProperty("balance", 20f);
        ElsDetailActivity detail = open("course-2", "harvest_public").get();
        detail.findViewById(R.id.els_detail_select_course_btn).performClick();
        awaitPayWayDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.harvest_tip_pay_way_dialog_wallet_pay).performClick();
        // The second button of the confirm dialog that follows the wallet choice.
        clickDialogButton(1);
        TestEnv.await(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // 20 minus the 9.9 price leaves 10.1; the 0.001 tolerance absorbs float rounding.
        assertEquals(10.1f, server.state().user("demo").get("balance").getAsFloat(), 0.001f);
        assertEquals(View.GONE, detail.findViewById(R.id.els_detail_course_select_layout).getVisibility());
        assertTrue(has("orders", "resourceId", "course-2"));
        // opened again, the server has it bought and the user's
        ElsDetailActivity again = open("course-2", "harvest_public").get();
        assertEquals(View.GONE, again.findViewById(R.id.els_detail_course_select_layout).getVisibility());
    }

    @Test
    public void buyWithShortBalanceOpensWalletAndWeChatOrderStaysUnpaid() throws Exception {
        ElsDetailActivity detail = open("course-2", "harvest_public").get();
        detail.findViewById(R.id.els_detail_select_course_btn).performClick();
        awaitPayWayDialog();
        Dialog payWay = ShadowDialog.getLatestDialog();
        payWay.findViewById(R.id.harvest_tip_pay_way_dialog_wallet_pay).performClick();
        assertEquals(MeWalletActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // no WeChat app here: the click says so and orders nothing
        payWay.findViewById(R.id.harvest_tip_pay_way_dialog_weixin_pay).performClick();
        assertEquals("未安装微信或微信版本不支持支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state().records("orders").size());
        // with WeChat the click orders; WeChat's answer then queries the order, which stays unpaid
        new ElsDetailPresenter(detail).wxUnifiedOrder("harvest_public", "course-2", "COURSE", "9.9");
        Dialog ordering = ShadowDialog.getLatestDialog();
        TestEnv.await(() -> server.state().records("orders").size() == 1 && !ordering.isShowing());
        JsonObject order = server.state().records("orders").get(0);
        assertEquals("course-2", order.get("resourceId").getAsString());
        // The order carries the course and the price sent as 9.9, so an exact comparison works.
        assertEquals(9.9, order.get("totalFee").getAsDouble(), 0);
        // Stands in for WeChat's answer through the local broadcast the pay entry screen sends,
        // with wxpay_result 0; the screen then queries the order, which the server still holds
        // unpaid.
        LocalBroadcastManager.getInstance(detail).sendBroadcast(
                new Intent("com.galmetra.android.harvest.wxapi.WXPayEntryActivity").putExtra("wxpay_result", 0));
        TestEnv.await(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.els_detail_course_select_layout).getVisibility());
        assertFalse(has("courseRecords", "resourceId", "course-2"));
    }

    @Test
    public void collectAndUncollect() throws Exception {
        ElsDetailActivity detail = open("course-1", "harvest_public").get();
        View collect = detail.findViewById(R.id.els_detail_course_collect_icon_iv);
        // The collect icon's tag holds its state: NOTCOLLECT before, COLLECTED after the server
        // answers.
        assertEquals("NOTCOLLECT", collect.getTag());
        collect.performClick();
        TestEnv.await(() -> "COLLECTED".equals(collect.getTag()));
        // The collection is stored with the course's corp code in relCorpCode.
        assertTrue(has("myCollections", "relCorpCode", "harvest_public"));
        collect.performClick();
        TestEnv.await(() -> "NOTCOLLECT".equals(collect.getTag()));
        // Uncollecting removes the record, checked by its resourceId.
        assertFalse(has("myCollections", "resourceId", "course-1"));
    }

    @Test
    public void shareHandsTheCourseLinkToTheShareService() throws Exception {
        ElsDetailActivity detail = open("course-1", "harvest_public").get();
        detail.findViewById(R.id.els_detail_course_share_icon_iv).performClick();
        String url = ShareAction.getLastShare().getWeb().toUrl();
        // The link is built on the server's base URL, and its query carries the path, course id
        // and corp code at the end.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/harvest-mobile/html/harvestShare/"));
        assertTrue(url, url.endsWith("&path=harvestCourse&courseId=course-1&courseCorpCode=harvest_public"));
        assertEquals("番茄栽培入门", ShareAction.getLastShare().getWeb().getTitle());
    }

    @Test
    public void playEachKindOfItem() throws Exception {
        // Enrolled first, so the catalogue's items play instead of being locked.
        enrolled("course-1", "harvest_public");
        ActivityController<ElsDetailActivity> c = open("course-1", "harvest_public");
        ElsDetailActivity detail = c.get();
        clickCatalogue(detail, 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.els_detail_course_video_include).getVisibility());
        // While a video plays, the screen lets the sensor turn it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, detail.getRequestedOrientation());
        // turned to landscape the video fills the screen; back returns to portrait, not out
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange(detail.getResources().getConfiguration());
        assertEquals(View.GONE, detail.findViewById(R.id.els_detail_view_pager).getVisibility());
        // Back in landscape asks for portrait rather than finishing the screen.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        assertFalse(detail.isFinishing());
        // Back to portrait, so the clicks that follow run in the portrait layout.
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange(detail.getResources().getConfiguration());

        // Item 1 is audio and shows its layout inside the screen; item 2 is a PDF and starts
        // ElsPdfActivity with id item-3 and a URL into the server's file store; item 3 opens a web
        // page carrying micro-1 and the corp code.
        clickCatalogue(detail, 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.els_detail_course_audio_layout).getVisibility());
        clickCatalogue(detail, 2);
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        assertEquals(ElsPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("item-3", pdf.getStringExtra("COURSE_PDF_ID"));
        assertTrue(pdf.getStringExtra("COURSE_PDF_URL").startsWith("http://127.0.0.1:" + server.port() + "/fs/file/"));
        clickCatalogue(detail, 3);
        String url = shadowOf(detail).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.contains("micro-1") && url.contains("harvest_public"));
    }

    @Test
    public void commentsListPostAndDeleteOwn() throws Exception {
        ElsDetailActivity detail = open("course-1", "harvest_public").get();
        detail.findViewById(R.id.els_detail_tab_comment_scope).performClick();
        ListAdapter comments = list(detail, R.id.els_detail_comment_listview);
        // Posting an empty comment only shows the toast.
        detail.findViewById(R.id.els_detail_comment_release_btn).performClick();
        TestEnv.await(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) detail.findViewById(R.id.els_detail_comments_edit_text)).setText("很实用");
        detail.findViewById(R.id.els_detail_comment_release_btn).performClick();
        // The posted comment arrives in the list and in the server's discusses records.
        TestEnv.await(() -> comments.getCount() == 1);
        assertEquals("很实用", text(row(detail, R.id.els_detail_comment_listview, 0), R.id.pn_comment_list_item_content_tv));
        assertEquals(1, server.state().records("discusses").size());

        // Tapping one's own comment opens a menu, and its first item deletes the comment on the
        // server and from the list.
        row(detail, R.id.els_detail_comment_listview, 0).findViewById(R.id.pn_comment_list_item_body_layout).performClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.app_menu_item_listview);
        menu.performItemClick(null, 0, 0);
        TestEnv.await(() -> comments.getCount() == 0);
        assertEquals(0, server.state().records("discusses").size());
    }

    @Test
    public void pdfIsDownloadedOnceAndPagedBySeekBar() throws Exception {
        enrolled("course-1", "harvest_public");
        ElsDetailActivity detail = open("course-1", "harvest_public").get();
        clickCatalogue(detail, 2);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        String url = intent.getStringExtra("COURSE_PDF_URL");
        // a failed download opens nothing and keeps no file
        ElsPdfActivity failed = Robolectric.buildActivity(ElsPdfActivity.class,
                new Intent(intent).putExtra("COURSE_PDF_URL", url + "x")).setup().get();
        TestEnv.await(() -> failed.findViewById(R.id.els_pdf_download_progress_layout).getVisibility() == View.GONE);
        // With the download failed, the page label stays empty and the progress layout is hidden.
        assertEquals("", text(failed, R.id.els_pdf_page_num_tv));
        // The path the PDF is kept at, named by the item id.
        File kept = new File(android.os.Environment.getExternalStorageDirectory(), "tbc/image/item-3.pdf");
        assertFalse(kept.exists());
        // a download cut off before its end (the task never runs) leaves no file taken for the PDF
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        Robolectric.buildActivity(ElsPdfActivity.class, intent).setup();
        ShadowPausedAsyncTask.overrideExecutor(null);
        assertFalse(kept.exists());

        ElsPdfActivity pdf = Robolectric.buildActivity(ElsPdfActivity.class, intent).setup().get();
        // After a real download the PDF shows its first of four pages and the file is kept.
        TestEnv.await(() -> "1/4".equals(text(pdf, R.id.els_pdf_page_num_tv)));
        assertTrue(kept.length() > 0);
        // the download progress is hidden with its layout; the PDF fills the screen
        assertFalse(pdf.findViewById(R.id.els_pdf_download_progressbar).isShown());
        assertTrue(pdf.findViewById(R.id.els_pdfview).getHeight() > 300);
        // A touch on the PDF view opens the controls in a popup window.
        pdf.findViewById(R.id.els_pdfview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        PopupWindow controls = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SeekBar seek = (SeekBar) controls.getContentView().findViewById(R.id.els_pdf_control_seekbar);
        // Progress 25 stands for page 1 of 4, and setting 75 moves to page 3, so the bar maps
        // quarter steps to pages.
        assertEquals(25, seek.getProgress());
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 75, true);
        assertEquals("3/4", text(pdf, R.id.els_pdf_page_num_tv));

        // kept: opened again, it shows without a download even from a dead link
        ElsPdfActivity again = Robolectric.buildActivity(ElsPdfActivity.class,
                new Intent(intent).putExtra("COURSE_PDF_URL", url + "x")).setup().get();
        assertEquals("1/4", text(again, R.id.els_pdf_page_num_tv));
        assertEquals(View.GONE, again.findViewById(R.id.els_pdf_download_progress_layout).getVisibility());
    }

    @Test
    public void myStudyListsEnterprisesAndCoursesAndDeletesOnLongPress() throws Exception {
        enrolled("course-1", "harvest_public");
        ElsMyStudyActivity study = Robolectric.buildActivity(ElsMyStudyActivity.class).setup().get();
        // Only the course enrolled above is listed; demo also has one enterprise, whose row opens
        // ElsCourseListActivity with code demo_corp.
        ListAdapter courses = list(study, R.id.els_my_study_public_course_list);
        TestEnv.await(() -> courses.getCount() == 1);
        assertEquals("番茄栽培入门", text(row(study, R.id.els_my_study_public_course_list, 0), R.id.study_course_item_name));
        assertEquals(1, list(study, R.id.els_my_study_enterprise_list).getCount());
        row(study, R.id.els_my_study_enterprise_list, 0).findViewById(R.id.home_today_enterprise_item_layout).performClick();
        Intent corp = shadowOf(study).getNextStartedActivity();
        assertEquals(ElsCourseListActivity.class.getName(), corp.getComponent().getClassName());
        assertEquals("demo_corp", corp.getStringExtra("enterprise_code"));

        // A long press asks to delete, and the dialog's second button removes the course on the
        // server; the list hides once it is empty.
        row(study, R.id.els_my_study_public_course_list, 0).findViewById(R.id.study_course_item_layout).performLongClick();
        clickDialogButton(1);
        TestEnv.await(() -> study.findViewById(R.id.els_my_study_public_course_list).getVisibility() == View.GONE);
        assertFalse(has("courseRecords", "resourceId", "course-1"));

        // a user with neither enterprises nor courses sees the empty view, until a refresh brings a course
        TestEnv.login("farmer", "654321");
        ElsMyStudyActivity empty = Robolectric.buildActivity(ElsMyStudyActivity.class).setup().get();
        TestEnv.await(() -> empty.findViewById(R.id.els_my_study_empty_view).getVisibility() == View.VISIBLE);
        // Enrolling in the free course from its detail screen puts a course on the server for
        // farmer.
        ElsDetailActivity detail = open("course-1", "harvest_public").get();
        detail.findViewById(R.id.els_detail_select_course_btn).performClick();
        TestEnv.await(() -> detail.findViewById(R.id.els_detail_course_select_layout).getVisibility() == View.GONE);
        // refreshData is called directly, as the screen does on a refresh; it must swap the empty
        // view for the course list.
        empty.refreshData();
        TestEnv.await(() -> empty.findViewById(R.id.els_my_study_public_course_list).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.els_my_study_empty_view).getVisibility());
    }

    @Test
    public void enterpriseCoursesAndSubCategoryOpenTheirCourses() throws Exception {
        enrolled("course-3", "demo_corp");
        Activity corp = Robolectric.buildActivity(ElsCourseListActivity.class, new Intent()
                .putExtra("enterprise_name", "示例农业合作社").putExtra("enterprise_code", "demo_corp")).setup().get();
        ListAdapter rows = list(corp, R.id.study_main_enterprise_listview);
        TestEnv.await(() -> rows.getCount() == 1);
        row(corp, R.id.study_main_enterprise_listview, 0).findViewById(R.id.study_course_item_layout).performClick();
        Intent course = shadowOf(corp).getNextStartedActivity();
        assertEquals("course-3", course.getStringExtra("courseId"));
        assertEquals("demo_corp", course.getStringExtra("courseCorpCode"));

        // The sub-category lists two courses; the first opens its detail under harvest_public.
        Activity sub = Robolectric.buildActivity(ElsSubCategoryActivity.class, new Intent()
                .putExtra("COURSE_CATEGORY_ID", "cat-planting").putExtra("COURSE_SUB_CATEGORY_NAME", "种植技术")).setup().get();
        ListView subList = (ListView) sub.findViewById(R.id.els_sub_category_listview);
        ListAdapter courses = list(sub, R.id.els_sub_category_listview);
        TestEnv.await(() -> courses.getCount() == 2);
        subList.performItemClick(null, 0, 0);
        Intent opened = shadowOf(sub).getNextStartedActivity();
        assertEquals(ElsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("harvest_public", opened.getStringExtra("courseCorpCode"));
    }

    @Test
    public void coursePackageShowsChaptersRecordsVisitAndOpensItsCourses() throws Exception {
        // a package that fails to load: its tabs ignore taps
        Activity gone = Robolectric.buildActivity(ElsCoursePackageDetailActivity.class, new Intent()
                .putExtra("COURSE_PACKAGE_ID", "pkg-gone").putExtra("enterprise_code", "demo_corp")).setup().get();
        TestEnv.await(() -> "课程包不存在".equals(ShadowToast.getTextOfLatestToast()));
        gone.findViewById(R.id.els_detail_tab_summary_scope).performClick();
        gone.findViewById(R.id.els_detail_tab_catalogue_scope).performClick();

        ActivityController<ElsCoursePackageDetailActivity> c = Robolectric.buildActivity(ElsCoursePackageDetailActivity.class,
                new Intent().putExtra("COURSE_PACKAGE_ID", "pkg-1").putExtra("enterprise_code", "demo_corp")).setup();
        Activity pkg = c.get();
        // Opening a package makes the server record a course record for it, the visit.
        TestEnv.await(() -> has("courseRecords", "resourceId", "pkg-1"));
        assertEquals("合作社新员工课程包", text(pkg, R.id.els_course_package_detail_title_tv));
        pkg.findViewById(R.id.els_detail_tab_catalogue_scope).performClick();
        ListView chapters = (ListView) pkg.findViewById(R.id.els_course_package_detail_catalogue_listview);
        // The catalogue has three chapters.
        assertEquals(3, chapters.getAdapter().getCount());
        assertEquals("一百一十", NumberUtil.toCH(110)); // the order label of chapter 110
        // rebuilt from its state saved in a parcel (after the process was gone), the catalogue keeps its chapters
        Bundle saved = new Bundle();
        c.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        Activity restored = Robolectric.buildActivity(ElsCoursePackageDetailActivity.class, pkg.getIntent())
                .setup(parcel.readBundle(getClass().getClassLoader())).get();
        assertEquals(3, ((ListView) restored.findViewById(R.id.els_course_package_detail_catalogue_listview)).getAdapter().getCount());
        // Chapter 2 is a micro course, opened as a web page with its id and corp code in the URL.
        chapters.getAdapter().getView(2, null, chapters).findViewById(R.id.els_detail_catalogue_sco_item_layout).performClick();
        assertTrue(shadowOf(pkg).getNextStartedActivity().getStringExtra("url").contains("/discover/micro-2/harvest_default"));
        // Chapter 1 is a course of corp harvest_default, opened in ElsDetailActivity with that
        // corp code.
        chapters.getAdapter().getView(1, null, chapters).findViewById(R.id.els_detail_catalogue_sco_item_layout).performClick();
        Intent course = shadowOf(pkg).getNextStartedActivity();
        assertEquals("harvest_default", course.getStringExtra("courseCorpCode"));
        ElsDetailActivity detail = Robolectric.buildActivity(ElsDetailActivity.class, course).setup().get();
        // Ready once the course name has arrived and the catalogue list exists.
        TestEnv.await(() -> "合作社生猪养殖规范".equals(text(detail, R.id.els_detail_summary_course_name))
                && detail.findViewById(R.id.els_detail_catalogue_listview) != null);
        // taken as enrolled through the package: its items play
        clickCatalogue(detail, 0);
        // Its first item is a PDF, and it opens although demo never enrolled in this course
        // itself.
        assertEquals(ElsPdfActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
