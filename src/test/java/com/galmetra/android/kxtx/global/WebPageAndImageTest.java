/*
 * Robolectric tests of the generic web page activity and of the image viewer it launches. page()
 * builds AppWebViewActivity on a bundled asset page with a fixed title and with show_html_title
 * set. systemView() reaches the plain WebView inside the X5 wrapper so that its shadow can report
 * loads, history, goBack calls and the registered JS interface. The first test follows title
 * changes and back-key handling against the WebView history. The second calls the mobile_android
 * bridge to open the viewer, pages through it and saves a picture.
 */
package com.galmetra.android.kxtx.global;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.business.base.BaseJsInterface;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.global.ui.CommonShowImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The generic web page (AppWebViewActivity) with its JS bridge, and the image viewer (CommonShowImageActivity) it opens. */
@RunWith(RobolectricTestRunner.class)
public class WebPageAndImageTest {

    /**
     * The URL page() loads, and the URL the first test expects to see loaded at setup.
     */
    private static final String PAGE = "file:///android_asset/page1.html";

    /**
     * With show_html_title set, titles reported by the page replace the intent's title 活动, as the
     * first test checks.
     */
    private static AppWebViewActivity page() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWebViewActivity.class)
                .putExtra("url", PAGE).putExtra("title", "活动").putExtra("show_html_title", true);
        return Robolectric.buildActivity(AppWebViewActivity.class, intent).setup().get();
    }

    /** The system WebView inside the X5 view (no X5 core here). */
    private static WebView systemView(AppWebViewActivity activity) {
        return (WebView) ((X5WebView) activity.findViewById(R.id.base_tbc_webview)).getView();
    }

    /**
     * Returns onKeyDown's result, which the first test expects to be true while the WebView can
     * still go back.
     */
    private static boolean back(AppWebViewActivity activity) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pageShowsItsTitleAndBackWalksItsHistory() {
        AppWebViewActivity activity = page();
        WebView web = systemView(activity);
        TextView title = (TextView) activity.findViewById(R.id.app_webview_title_tv);
        assertEquals("活动", title.getText().toString());
        // The activity loads the intent's url as part of setup.
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        // Two history entries are pushed so that the WebView reports it can go back.
        shadowOf(web).pushEntryToHistory(PAGE); // as the page was loaded, then a link followed
        shadowOf(web).pushEntryToHistory("file:///android_asset/page2.html");
        // Calls the chrome client's title callback directly, as a WebView would after a page load,
        // and the header text follows it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "第二页");
        assertEquals("第二页", title.getText().toString());
        // With history to go back to, the back key is consumed: goBack is called once and the
        // activity stays open.
        assertTrue(back(activity));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The second back key closes the activity rather than navigating again.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // MediaStore decodes the saved file with ImageDecoder
    public void pagePicturesOpenInViewerThatPagesAndSavesToAlbum() throws Exception {
        AppWebViewActivity activity = page();
        // Real drawables from the source tree, given as file URIs, so that the viewer and the save
        // step have actual PNG bytes to decode.
        String a = new File("src/main/res/drawable/app_logo_big.png").toURI().toString();
        String b = new File("src/main/res/drawable/app_default_user_head.png").toURI().toString();
        BaseJsInterface bridge = (BaseJsInterface) shadowOf(systemView(activity)).getJavascriptInterface("mobile_android");
        // The bridge receives the clicked picture b and a single-quoted JS-style array of every
        // picture, and the viewer intent must list them as a, b in that order.
        bridge.getMicroCourseUrl(b, "['" + a + "','" + b + "']");
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList(a, b), viewer.getStringArrayListExtra("url_list"));

        CommonShowImageActivity images = Robolectric.buildActivity(CommonShowImageActivity.class, viewer).setup().get();
        TextView pageNo = (TextView) images.findViewById(R.id.common_show_image_page_no_tv);
        // The viewer opens on the clicked picture b, which is the second of two and so shows 2/2.
        assertEquals("2/2", pageNo.getText().toString());
        ((ViewPager) images.findViewById(R.id.common_show_image_viewpager)).setCurrentItem(0);
        assertEquals("1/2", pageNo.getText().toString());
        // This saves the picture now shown, a. The save finishes asynchronously and signals
        // completion only through the toast, so the test polls for that toast.
        images.findViewById(R.id.common_show_image_save_btn).performClick();
        TestEnv.await(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file lands in tbc/image under external storage, and the first broadcast sent
        // is a media-scanner scan request.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "tbc/image").listFiles();
        assertEquals(1, saved.length);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
