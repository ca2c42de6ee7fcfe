package com.galmetra.android.kxtx.app;

import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.business.domain.FileUploadResult;
import com.galmetra.android.kxtx.app.core.engine.util.SessionUtil;
import com.galmetra.android.kxtx.app.utils.FileUploadUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {

    @Test
    public void uploadedFileComesBackWithIdAndUrl() throws Exception {
        StubServer server = TestEnv.startServer();
        try {
            AtomicReference<String> session = new AtomicReference<>();
            SessionUtil.getSessionId("demo", "123456").subscribe(session::set);
            TestEnv.await(() -> session.get() != null);

            File file = File.createTempFile("voice", ".amr");
            byte[] bytes = "sound".getBytes(StandardCharsets.UTF_8);
            Files.write(file.toPath(), bytes);
            FileUploadResult result = FileUploadUtil.upLoadNormalAudioFileResultListWithOrder(
                    Collections.singletonMap(2, file.getPath())).toBlocking().single().get(0);

            assertEquals(Integer.valueOf(2), result.getOrder());

            assertArrayEquals(bytes, server.state().file(result.getStoredFileId()).bytes);
            assertTrue(result.getSignedUrl().endsWith(result.getStoredFileId()));
        } finally {
            server.stop();
        }
    }
}
