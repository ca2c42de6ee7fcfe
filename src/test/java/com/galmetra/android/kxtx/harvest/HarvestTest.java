/*
 * Robolectric tests of user posts: the index make menu, the graphic and voice make screens, the
 * picture picker, sharing, previews and the own-post list, all against a stub server. setUp starts
 * the server, grants camera, audio and storage permissions, and inserts four MediaStore pictures
 * in two folders, keeping their file paths by name in paths. It also stubs the microphone and the
 * media player. Make screens ask for pictures with startActivityForResult, and picker, select,
 * pickAndAnswer and answer build the picker from that request and feed its result back in the
 * order the make screen needs. Server effects are checked through the userMakes and
 * societyContents collections of server.state().
 */
package com.galmetra.android.kxtx.harvest;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.harvest.adapter.HavestCameraItemAdapter;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.harvest.ui.HarvestGraphicMakeActivity;
import com.galmetra.android.kxtx.harvest.ui.HarvestGraphicPreviewActivity;
import com.galmetra.android.kxtx.harvest.ui.HarvestPicSelectActivity;
import com.galmetra.android.kxtx.harvest.ui.HarvestShareEditActivity;
import com.galmetra.android.kxtx.harvest.ui.HarvestVoiceMakeActivity;
import com.galmetra.android.kxtx.harvest.ui.HarvestVoicePreviewActivity;
import com.galmetra.android.kxtx.harvest.ui.MyHarvestActivity;
import com.galmetra.android.kxtx.harvest.util.HarvestMakeNotOpenDialog;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.tam.domain.AlbumImage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** User posts (harvest): make, pick pictures, record, share, preview and the own list, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class HarvestTest {

    private StubServer server;
    /**
     * Maps a display name such as a.png to the file path MediaStore assigned in setUp. pictures()
     * and select() look up names here, so a name that was never inserted gives null.
     */
    private final Map<String, String> paths = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the album: MediaStore rows of pictures in two folders
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Each entry is folder/name. Camera/a.png lands in DCIM/Camera and the other three in
        // DCIM/Farm, which gives the picker two folders holding one and three pictures.
        for (String p : new String[]{"Camera/a.png", "Farm/b.png", "Farm/c.png", "Farm/d.png"}) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/" + p.split("/")[0]);
            row.put(MediaStore.Images.Media.DISPLAY_NAME, p.split("/")[1]);
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            // The DATA column gives the path MediaStore chose. The file is created there with the
            // entry string as its content, so each picture exists on disk with its own bytes.
            try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                c.moveToFirst();
                File file = new File(c.getString(0));
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), p.getBytes());
                paths.put(p.split("/")[1], file.getPath());
            }
        }
        // the microphone has nothing yet at each read (so the shadow's clock stays put); the player
        // takes every source as 3 s long
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The 5 ms sleep keeps the reading thread from spinning while it gets no data.
            public int readInByteArray(byte[] b, int off, int size, boolean blocking) {
                try { Thread.sleep(5); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                return 0;
            }
        });
        // MediaInfo(3000, 0) means a 3000 ms duration and no preparation delay, which is why
        // auditions and previews show 00:03 and why 4 s of idling passes the end of a track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void makeTypeMenuOpensMakeScreensOrNotOpenDialog() throws Exception {
        // Each login returns the intent that IndexActivity is built from, so the second build
        // below runs as the farmer account.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, TestEnv.login("demo", "123456")).setup().get();
        ViewGroup menu = (ViewGroup) index.findViewById(R.id.sector_menu);
        // Child 0 toggles the sector menu open, then child 1 picks the graphic post; the menu is
        // reopened before child 2 picks the voice post.
        menu.getChildAt(0).performClick();
        menu.getChildAt(1).performClick();
        assertEquals(HarvestGraphicMakeActivity.class.getName(), startedAfterMenu(index));
        menu.getChildAt(0).performClick();
        menu.getChildAt(2).performClick();
        assertEquals(HarvestVoiceMakeActivity.class.getName(), startedAfterMenu(index));

        // The farmer account cannot make posts: the sector menu is hidden and the diy tab opens
        // the not-open dialog instead.
        index = Robolectric.buildActivity(IndexActivity.class, TestEnv.login("farmer", "654321")).setup().get();
        assertEquals(View.GONE, index.findViewById(R.id.sector_menu).getVisibility());
        index.findViewById(R.id.index_tab_diy_icon).performClick();
        Dialog notOpen = ShadowDialog.getLatestDialog();
        assertTrue(notOpen instanceof HarvestMakeNotOpenDialog);
        clickText(notOpen, "暂未开放"); // the message shows
        View close = notOpen.findViewById(R.id.harvest_make_window_cancel_btn);
        // A positive height shows the close button was actually laid out inside the dialog, not
        // just present in it.
        assertTrue(close.getHeight() > 0);
        close.performClick();
        assertFalse(notOpen.isShowing());
    }

    @Test
    public void graphicPostFromAlbumFoldersAndCameraIsEditedAndSaved() throws Exception {
        TestEnv.login("demo", "123456");
        HarvestGraphicMakeActivity make = Robolectric.buildActivity(HarvestGraphicMakeActivity.class).setup().get();
        // The make screen asks for pictures as soon as it is created, and this request is answered
        // later through answer(make, first, pick).
        ShadowActivity.IntentForResult first = shadowOf(make).getNextStartedActivityForResult();
        HarvestPicSelectActivity pick = picker(first);
        // a.png is ticked in the default all-pictures view before the folder switch, and it still
        // counts when the picker returns.
        select(pick, "a.png");
        pick.findViewById(R.id.harvest_pic_select_category_btn).performClick();
        TestEnv.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView folders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.harvest_album_folder_pop_window_listview);
        // Position 2 is Farm, which leaves b.png, c.png and d.png in the grid.
        folders.performItemClick(null, 2, 0); // all pictures, Camera, Farm
        TestEnv.await(() -> grid(pick).getAdapter().getCount() == 4); // the camera cell and Farm's three
        select(pick, "b.png");
        // the camera-first adapter: no badge on the camera cell, an empty one on a picture
        AlbumImage picture = new AlbumImage();
        picture.setImagePath(paths.get("a.png"));
        // A separate adapter holding one picture: position 0 is the camera cell and position 1 is
        // the picture.
        HavestCameraItemAdapter cells = new HavestCameraItemAdapter(Arrays.asList(picture), pick);
        assertEquals(View.GONE, cells.getView(0, null, grid(pick)).findViewById(R.id.harvest_pic_select_item_selected_flag).getVisibility());
        assertEquals(View.VISIBLE, cells.getView(1, null, grid(pick)).findViewById(R.id.harvest_pic_select_item_selected_flag).getVisibility());
        // the camera cell: the photo comes back at once with the pictures picked
        grid(pick).getAdapter().getView(0, null, grid(pick)).findViewById(R.id.harvest_pic_select_camera_item_img).performClick();
        // The capture intent names its output file in EXTRA_OUTPUT. The test writes bytes to that
        // path itself to play the camera, then returns RESULT_OK with no data, so the picker has
        // only the path it chose.
        ShadowActivity.IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), "photo".getBytes());
        shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The photo result makes the picker finish, and answer checks this before handing the
        // picker's result to the make screen.
        answer(make, first, pick);

        EditText text = (EditText) make.findViewById(R.id.harvest_make_content_edittext);
        text.setText("麦田");
        make.findViewById(R.id.harvest_make_add_pic_btn).performClick(); // after page 1
        pickAndAnswer(make, "c.png");
        text.setText("田埂");
        make.findViewById(R.id.harvest_make_replace_pic_btn).performClick(); // page 2: c -> d, text kept
        pickAndAnswer(make, "d.png");
        assertEquals("田埂", text.getText().toString());
        make.findViewById(R.id.harvest_make_delete_pic_btn).performClick(); // page 2 (d) goes
        clickText(ShadowDialog.getLatestDialog(), "确定");
        // Trace: the first pick gives three pages. Adding c after page 1 makes four, replacing
        // page 2 swaps c for d, and deleting page 2 leaves three. So 田埂, typed on d, goes with it.
        assertEquals("3", text(make, R.id.harvest_make_total_page_tv));
        text.setText("收获");
        make.findViewById(R.id.harvest_make_save_btn).performClick();

        // Saving uploads the pages and then starts the share screen, and awaitStarted waits for
        // that start.
        Intent share = TestEnv.awaitStarted(make);
        assertEquals(HarvestShareEditActivity.class.getName(), share.getComponent().getClassName());
        JsonObject saved = make(share.getStringExtra("make_id"));
        assertEquals("IMAGE_TEXT", saved.get("type").getAsString());
        JsonArray rels = saved.getAsJsonArray("userMakeRels");
        assertEquals(3, rels.size());
        Set<String> ids = new HashSet<>();
        // Expected text per page after the delete: 麦田 stays on page 1, 收获 was typed on the page
        // shown after the delete, and the third page never got any text.
        String[] texts = {"麦田", "收获", ""};
        for (int i = 0; i < 3; i++) {
            JsonObject rel = rels.get(i).getAsJsonObject();
            assertEquals(texts[i], rel.get("content").getAsString());
            // Each page's storeFileId must name a file the server received, and adding it to the
            // set catches two pages sharing one upload.
            assertNotNull(server.state().file(rel.get("storeFileId").getAsString())); // uploaded (as a JPEG)
            assertTrue(ids.add(rel.get("storeFileId").getAsString()));
        }
        assertTrue(make.isFinishing());
    }

    @Test
    public void emptyPickAndDeletingEveryPageAreRefusedOnSave() throws Exception {
        TestEnv.login("demo", "123456");
        // A baseline count of userMakes, so the test can show that a refused save adds nothing.
        int before = server.state().records("userMakes").size();
        HarvestGraphicMakeActivity make = Robolectric.buildActivity(HarvestGraphicMakeActivity.class).setup().get();
        answer(make, shadowOf(make).getNextStartedActivityForResult(), pictures("a.png"));
        make.findViewById(R.id.harvest_make_replace_pic_btn).performClick(); // "next" with nothing picked
        // The replace request is answered with an empty list, and the delete that follows leaves
        // no page for save to accept.
        answer(make, shadowOf(make).getNextStartedActivityForResult(), pictures());
        make.findViewById(R.id.harvest_make_delete_pic_btn).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        make.findViewById(R.id.harvest_make_save_btn).performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(make.isFinishing());
        // The refused save sent no post: the userMakes count is unchanged.
        assertEquals(before, server.state().records("userMakes").size());

        // a voice post whose only page was recorded and auditioned (so its wav exists)
        HarvestVoiceMakeActivity voice = Robolectric.buildActivity(HarvestVoiceMakeActivity.class).setup().get();
        // A single page is answered for the voice screen, recorded for at least 1 s, then
        // auditioned until the player's 3 s shows.
        answer(voice, shadowOf(voice).getNextStartedActivityForResult(), pictures("a.png"));
        record(voice, 1);
        voice.findViewById(R.id.harvest_voice_make_audition_btn).performClick();
        TestEnv.await(() -> "00:03".equals(text(voice, R.id.harvest_voice_make_total_play_time)));
        voice.findViewById(R.id.harvest_make_delete_pic_btn).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        voice.findViewById(R.id.harvest_make_save_btn).performClick();
        // Deleting the only page is refused on save just as for the graphic post, even though that
        // page had a recording.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.state().records("userMakes").size());
    }

    @Test
    public void voicePostIsRecordedPerPageAuditionedRetakenAndSaved() throws Exception {
        TestEnv.login("demo", "123456");
        HarvestVoiceMakeActivity make = Robolectric.buildActivity(HarvestVoiceMakeActivity.class).setup().get();
        answer(make, shadowOf(make).getNextStartedActivityForResult(), pictures("a.png", "b.png"));
        // Saving before any page has been recorded is refused with a toast, and no share screen
        // starts.
        make.findViewById(R.id.harvest_make_save_btn).performClick();
        assertEquals("请先录制语音", ShadowToast.getTextOfLatestToast());

        // 3 s are recorded and auditioned, then the audition is paused and the page retaken. The
        // retake resets the time to 00:00, and the 2 s recording after it is what page 1 keeps.
        record(make, 3);
        make.findViewById(R.id.harvest_voice_make_audition_btn).performClick();
        TestEnv.await(() -> "00:03".equals(text(make, R.id.harvest_voice_make_total_play_time)));
        make.findViewById(R.id.harvest_voice_make_audition_btn).performClick(); // pause
        make.findViewById(R.id.harvest_voice_make_retake_btn).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("00:00", text(make, R.id.harvest_voice_make_current_record_time));
        int firstPage = record(make, 2);
        ((ViewPager) make.findViewById(R.id.harvest_make_pic_viewpager)).setCurrentItem(1);
        // page 2 is recorded up to the limit of 3 minutes, where recording stops
        make.findViewById(R.id.harvest_voice_make_record_btn).performClick();
        // The real sleep lets the recording thread start before the looper clock jumps 200 s,
        // which is well past the 180 s cap.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        // Recording stops at the cap: the time shows 03:00 and the record button is disabled.
        assertEquals("03:00", text(make, R.id.harvest_voice_make_current_record_time));
        assertFalse(make.findViewById(R.id.harvest_voice_make_record_btn).isEnabled());
        make.findViewById(R.id.harvest_make_save_btn).performClick();

        Intent share = TestEnv.awaitStarted(make);
        assertEquals("IMAGE_SOUND", share.getStringExtra("fruit_type"));
        JsonArray rels = make(share.getStringExtra("make_id")).getAsJsonArray("userMakeRels");
        assertEquals(2, rels.size());
        // Page 1 keeps the seconds shown by the retaken recording, and page 2 keeps the 180 s cap.
        int[] seconds = {firstPage, 180};
        for (int i = 0; i < 2; i++) {
            JsonObject rel = rels.get(i).getAsJsonObject();
            assertEquals(seconds[i], rel.get("soundDuration").getAsInt());
            byte[] wav = server.state().file(rel.get("soundStoreFileId").getAsString()).bytes;
            // Each page's sound upload must begin with the four-byte RIFF header of a WAV file.
            assertEquals("RIFF", new String(wav, 0, 4));
        }
    }

    @Test
    public void savedPostIsSharedToCircleAndPreviewed() throws Exception {
        TestEnv.login("demo", "123456");
        // mk-1 is a post already held by the server, and its userMakeRels are passed to the share
        // screen as JSON text.
        JsonObject post = make("mk-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HarvestShareEditActivity.class)
                .putExtra("make_id", "mk-1").putExtra("fruit_type", "IMAGE_TEXT")
                .putExtra("fruit_cover_path", "").putExtra("graphic_list", post.get("userMakeRels").toString());
        HarvestShareEditActivity share = Robolectric.buildActivity(HarvestShareEditActivity.class, intent).setup().get();
        share.findViewById(R.id.harvest_share_edit_preview_area).performClick();
        assertEquals(HarvestGraphicPreviewActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        ((EditText) share.findViewById(R.id.harvest_share_edit_edittext)).setText("来看看");
        share.findViewById(R.id.harvest_share_edit_share_btn).performClick();
        // Row 0 of the society dialog is the circle named later in the toast.
        Dialog societies = ShadowDialog.getLatestDialog();
        ((ListView) societies.findViewById(R.id.havest_society_dialog_listview)).performItemClick(null, 0, 0);

        TestEnv.await(share::isFinishing);
        assertEquals("已分享到示例农业合作社", ShadowToast.getTextOfLatestToast());
        // The newest societyContents record is the share just made, tagged with the demo user's
        // corp code.
        JsonObject shared = last(server.state().records("societyContents"));
        assertEquals("demo_corp", shared.get("corpCode").getAsString());
        assertEquals("来看看", shared.get("content").getAsString());
        assertEquals("mk-1", shared.getAsJsonObject("userMake").get("makeId").getAsString());
    }

    @Test
    public void columnOnlyUserReachesShareScreenAndSharesToOwnColumn() throws Exception {
        // The post is made from a single picture and saved, and the make_id of the started share
        // intent identifies it.
        TestEnv.login("columnist", "123456"); // in the public circle only, with a column
        HarvestGraphicMakeActivity make = Robolectric.buildActivity(HarvestGraphicMakeActivity.class).setup().get();
        answer(make, shadowOf(make).getNextStartedActivityForResult(), pictures("a.png"));
        make.findViewById(R.id.harvest_make_save_btn).performClick();
        Intent intent = TestEnv.awaitStarted(make);
        String makeId = intent.getStringExtra("make_id");

        HarvestShareEditActivity share = Robolectric.buildActivity(HarvestShareEditActivity.class, intent).setup().get();
        // For this user, row 0 of the dialog is the own column, so the record carries the column
        // id and name in place of a corp.
        share.findViewById(R.id.harvest_share_edit_share_btn).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.havest_society_dialog_listview)).performItemClick(null, 0, 0);
        TestEnv.await(share::isFinishing);
        JsonObject shared = last(server.state().records("societyContents"));
        assertEquals("col-1", shared.get("columnId").getAsString());
        assertEquals("老李种植专栏", shared.get("columnName").getAsString());
        // The shared resource is the post saved just above.
        assertEquals(makeId, shared.get("resourceId").getAsString());
        // a circle the user is not in is refused
        assertEquals("请选择要分享的圈子", ServiceManager.getService(HarvestService.class)
                .saveUserShare("", makeId, "demo_corp", "IMAGE_TEXT", null).toBlocking().single().getMsg());
    }

    @Test
    public void previewsShowPagesAndPlayTheVoiceList() throws Exception {
        // Two pages, each with text and sound. The graphic preview shows each page's content, and
        // the voice preview plays 1.wav and then 2.wav.
        String two = "[{\"fileUrl\":\"x.png\",\"content\":\"一\",\"soundFileUrl\":\"1.wav\"},"
                + "{\"fileUrl\":\"y.png\",\"content\":\"二\",\"soundFileUrl\":\"2.wav\"}]";
        HarvestGraphicPreviewActivity graphic = Robolectric.buildActivity(HarvestGraphicPreviewActivity.class,
                new Intent().putExtra("graphic_list", two)).setup().get();
        assertEquals("一", text(graphic, R.id.harvest_graphic_preview_content_tv));
        ((ViewPager) graphic.findViewById(R.id.common_show_image_viewpager)).setCurrentItem(1);
        assertEquals("二", text(graphic, R.id.harvest_graphic_preview_content_tv));
        assertEquals("2/2", text(graphic, R.id.harvest_graphic_preview_page_tv));
        // An empty list must still get through setup without throwing.
        Robolectric.buildActivity(HarvestGraphicPreviewActivity.class, new Intent().putExtra("graphic_list", "[]")).setup();

        HarvestVoicePreviewActivity voice = Robolectric.buildActivity(HarvestVoicePreviewActivity.class,
                new Intent().putExtra("graphic_list", two)).setup().get();
        // The first track is playing once its 3 s duration is shown.
        TestEnv.await(() -> "00:03".equals(text(voice, R.id.harvest_voice_preview_total_play_time)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the first ends, the next plays on
        assertEquals("2", text(voice, R.id.harvest_voice_preview_page_no));
        voice.findViewById(R.id.harvest_voice_preview_next_btn).performClick();
        // On the last page the next button only shows a toast.
        assertEquals("已经是最后一条", ShadowToast.getTextOfLatestToast());
        // Picking row 0 from the play-list pop-up returns playback to page 1.
        voice.findViewById(R.id.harvest_voice_preview_play_list_btn).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.harvest_voice_play_list_pop_window_listview)).performItemClick(null, 0, 0);
        assertEquals("1", text(voice, R.id.harvest_voice_preview_page_no));
    }

    @Test
    public void myPostsArePagedEditedSharedAndDeleted() throws Exception {
        TestEnv.login("demo", "123456");
        HarvestService service = ServiceManager.getCallService(HarvestService.class);
        // A direct service call confirms that mk-1 is the first entry this query returns before
        // the screen is built.
        assertEquals("mk-1", service.getUserMakeList(2, 1).execute().body().getData().get(0).getMakeId());
        MyHarvestActivity mine = Robolectric.buildActivity(MyHarvestActivity.class).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.my_harvest_listview);
        TestEnv.await(() -> list.getAdapter().getCount() == 2 + 1); // newest first, plus the footer

        // Rows come newest first, so row 1 is mk-1 and row 0 is mk-2.
        row(list, 1).findViewById(R.id.my_harvest_list_item_share_layout).performClick();
        Intent share = shadowOf(mine).getNextStartedActivity();
        assertEquals(HarvestShareEditActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("mk-1", share.getStringExtra("make_id"));
        row(list, 0).findViewById(R.id.my_harvest_list_item_edit_layout).performClick();
        assertEquals("mk-2", shadowOf(mine).getNextStartedActivity().getStringExtra("make_id"));

        row(list, 1).findViewById(R.id.my_harvest_list_item_edit_layout).performClick();
        Intent edit = shadowOf(mine).getNextStartedActivity();
        // The edit intent rebuilds the make screen for mk-1, which fills in the stored text
        // asynchronously, hence the wait.
        HarvestGraphicMakeActivity make = Robolectric.buildActivity(HarvestGraphicMakeActivity.class, edit).setup().get();
        EditText text = (EditText) make.findViewById(R.id.harvest_make_content_edittext);
        TestEnv.await(() -> "今年的麦子长势不错".equals(text.getText().toString()));
        text.setText("麦子收了");
        make.findViewById(R.id.harvest_make_save_btn).performClick();
        TestEnv.await(make::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        JsonObject rel = make("mk-1").getAsJsonArray("userMakeRels").get(0).getAsJsonObject();
        assertEquals("麦子收了", rel.get("content").getAsString());
        // Only the text changed, so the page keeps its seeded file id.
        assertEquals("seed-pic-1", rel.get("storeFileId").getAsString());

        row(list, 0).findViewById(R.id.my_harvest_list_item_delete_layout).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        // Deleting mk-2 leaves one row plus the footer, and the server no longer holds that post.
        TestEnv.await(() -> list.getAdapter().getCount() == 1 + 1);
        assertEquals(null, find(server.state().records("userMakes"), "mk-2"));
    }

    // ---- helpers ----


    private static String startedAfterMenu(Activity index) throws Exception {
        // Advances the main looper by 500 ms so that delayed menu actions run before the started
        // intent is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return TestEnv.awaitStarted(index).getComponent().getClassName();
    }

    /**
     * Builds a picker result holding the paths of the named pictures under the extra key
     * picure_list. Called with no names, it gives an empty list.
     */
    private Intent pictures(String... names) {
        ArrayList<String> list = new ArrayList<>();
        for (String n : names) list.add(paths.get(n));
        return new Intent().putStringArrayListExtra("picure_list", list);
    }

    /** Opens the picker a make screen asked for and waits for its grid. */
    private static HarvestPicSelectActivity picker(ShadowActivity.IntentForResult request) throws Exception {
        // The request must target the picker before the picker is built from that same intent.
        assertEquals(HarvestPicSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        HarvestPicSelectActivity pick = Robolectric.buildActivity(HarvestPicSelectActivity.class, request.intent).setup().get();
        // More than one cell means at least one picture has loaded beyond the camera cell at
        // position 0.
        TestEnv.await(() -> grid(pick).getAdapter().getCount() > 1);
        return pick;
    }

    private static GridView grid(Activity pick) {
        return (GridView) pick.findViewById(R.id.harvest_all_pic_gridview);
    }

    /** Ticks the select mark of the grid cell showing that picture. */
    private void select(HarvestPicSelectActivity pick, String name) {
        GridView grid = grid(pick);
        // Starts at 1 to skip the camera cell, which has no picture. The matching cell is built
        // fresh with getView and its select button clicked, and a missing name fails the test.
        for (int i = 1; i < grid.getAdapter().getCount(); i++) {
            if (((AlbumImage) grid.getAdapter().getItem(i)).getImagePath().equals(paths.get(name))) {
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.harvest_pic_select_item_selected_btn).performClick();
                return;
            }
        }
        throw new AssertionError("no picture " + name);
    }

    /** The make screen's next picker: picks one picture and presses "next". */
    private void pickAndAnswer(Activity make, String name) throws Exception {
        // The make screen's pending picker request, which is answered after the pick.
        ShadowActivity.IntentForResult request = shadowOf(make).getNextStartedActivityForResult();
        HarvestPicSelectActivity pick = picker(request);
        select(pick, name);
        pick.findViewById(R.id.harvest_pic_select_next_btn).performClick();
        answer(make, request, pick);
    }

    private static void answer(Activity make, ShadowActivity.IntentForResult request, Activity pick) {
        // The picker must have finished itself, so that its result intent is already set.
        assertTrue(pick.isFinishing());
        answer(make, request, shadowOf(pick).getResultIntent());
    }

    private static void answer(Activity make, ShadowActivity.IntentForResult request, Intent result) {
        while (shadowOf(make).getNextStartedActivity() != null) ; // the picker, also listed as started
        // The started list is drained first so that later getNextStartedActivity checks do not see
        // the picker. Idling afterwards runs any work onActivityResult posted before the test
        // continues.
        shadowOf(make).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records on the current page for at least that many seconds, pauses, and returns the seconds shown. */
    private static int record(Activity make, int seconds) throws Exception {
        // The real 50 ms sleep lets the recording thread start. The looper is then advanced by the
        // seconds plus 100 ms (3 gives 3100 ms), and a second click pauses.
        make.findViewById(R.id.harvest_voice_make_record_btn).performClick();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 100));
        make.findViewById(R.id.harvest_voice_make_record_btn).performClick();
        // The time reads mm:ss and substring(3) keeps only the seconds, so the returned value is
        // right only for recordings under 60 s.
        int shown = Integer.parseInt(text(make, R.id.harvest_voice_make_current_record_time).substring(3));
        assertTrue(shown >= seconds);
        return shown;
    }

    private static void clickText(Dialog dialog, String label) {
        assertNotNull(dialog);
        // Breadth-first search from the decor view for the first TextView whose text equals the
        // label. It clicks that view and idles the looper, or fails the test if no view matches.
        List<View> views = new ArrayList<>(Arrays.asList(dialog.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View v = views.remove(0);
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row through the adapter rather than taking an on-screen child, so it works
     * without a layout pass.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Looks up a userMakes record by makeId and fails the test when none exists.
     */
    private JsonObject make(String makeId) {
        JsonObject m = find(server.state().records("userMakes"), makeId);
        assertNotNull(m);
        return m;
    }

    /**
     * Returns the first record whose makeId matches, or null, so that a test can assert a post is
     * gone.
     */
    private static JsonObject find(List<JsonObject> makes, String makeId) {
        for (JsonObject m : makes) {
            if (makeId.equals(m.get("makeId").getAsString())) return m;
        }
        return null;
    }

    /**
     * The newest record of the list; an empty list throws.
     */
    private static JsonObject last(List<JsonObject> list) {
        return list.get(list.size() - 1);
    }
}
