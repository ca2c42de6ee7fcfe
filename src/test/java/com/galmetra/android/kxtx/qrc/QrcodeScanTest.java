/*
 * Feeds scan text to QrcodeMainActivity through the SCAN_RESULT extra and checks what each kind of
 * text leads to. A link to the stub server's own loopback address and port that carries
 * urlType=tbc opens AppWebViewActivity with eln_session_id inserted as the first query parameter,
 * and the raw scan reaches the server's events. The same query on another host, other links, and a
 * link ending in a bare "=" piece keep their URL as scanned. Plain text shows a dialog and starts
 * nothing. Each test gets a new stub server, and the session id is fixed to sid-1 so that the
 * expected URLs are exact.
 */
package com.galmetra.android.kxtx.qrc;

import android.app.Dialog;
import android.content.Intent;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.qrc.ui.QrcodeMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scanned text goes through QrcResultDispenseCenter: web links open the web page, other text a dialog; the scan is collected. */
@RunWith(RobolectricTestRunner.class)
public class QrcodeScanTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        MainApplication.setSessionId("sid-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * All dispatching happens while the activity is set up, so the returned activity's shadow
     * already holds any started intent, and any dialog has already been shown.
     */
    private QrcodeMainActivity scan(String text) {
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), QrcodeMainActivity.class).putExtra("SCAN_RESULT", text);
        return Robolectric.buildActivity(QrcodeMainActivity.class, scanned).setup().get();
    }

    @Test
    public void ownWebLinkOpensPageWithSessionAndScanIsCollected() throws Exception {
        // The session is added only for this host and port. The other.example link below, with the
        // same query, gets none.
        String own = "http://127.0.0.1:" + server.port();
        QrcodeMainActivity activity = scan(own + "/page?urlType=tbc&id=7");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), web.getComponent().getClassName());
        // sid-1 goes directly after "?", ahead of the original urlType=tbc&id=7 pair, whose order
        // is kept.
        assertEquals(own + "/page?eln_session_id=sid-1&urlType=tbc&id=7", web.getStringExtra("url"));
        assertTrue(activity.isFinishing());
        // The collect request arrives asynchronously, so the test waits for exactly one event. Its
        // param2 is the scan as scanned, without the session.
        TestEnv.await(() -> server.state().list("events").size() == 1);
        assertEquals(own + "/page?urlType=tbc&id=7", server.state().list("events").get(0).get("param2").getAsString());
        // the same marks on another host: the page opens without the session
        web = shadowOf(scan("http://other.example/page?urlType=tbc&id=7")).getNextStartedActivity();
        assertEquals("http://other.example/page?urlType=tbc&id=7", web.getStringExtra("url"));
    }

    @Test
    public void otherLinkKeepsItsUrlAndTextShowsInDialog() {
        // This link has neither the stub's port nor urlType, and its URL is passed on unchanged.
        Intent web = shadowOf(scan("https://127.0.0.1/other?id=1")).getNextStartedActivity();
        assertEquals("https://127.0.0.1/other?id=1", web.getStringExtra("url"));
        // a query piece that is only "=" is passed over
        web = shadowOf(scan("https://127.0.0.1/other?id=1&=")).getNextStartedActivity();
        assertEquals("https://127.0.0.1/other?id=1&=", web.getStringExtra("url"));

        QrcodeMainActivity activity = scan("hello");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(TestEnv.texts(dialog.getWindow().getDecorView()).contains("hello"));
        // Text that is not a link ends in the dialog only; getNextStartedActivity finds no started
        // screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
