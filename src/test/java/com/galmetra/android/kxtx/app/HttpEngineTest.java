package com.galmetra.android.kxtx.app;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.SessionUtil;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.uc.api.UcService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginGivesSessionThatNextCallCarries() throws Exception {
        final AtomicReference<String> session = new AtomicReference<>();
        SessionUtil.getSessionId("demo", "123456").subscribe(session::set);
        TestEnv.await(() -> session.get() != null);
        assertEquals(session.get(), MainApplication.getSessionId());

        final AtomicReference<UserInfo> user = new AtomicReference<>();
        ServiceManager.getService(UcService.class).getCurrentUser()
                .compose(RxJavaUtil.<UserInfo>applySchedulersAndHandleError())
                .subscribe(user::set);
        TestEnv.await(() -> user.get() != null);
        assertEquals("demo", user.get().getLoginName());
        assertEquals(server.state().userOfSession(session.get()).get("userId").getAsString(), user.get().getUserId());
    }

    @Test
    public void failureReachesObserverAsAppErrorInfo() throws Exception {
        final List<AppErrorInfo> errors = new ArrayList<>();
        BaseMVPView view = new BaseMVPView() {
            @Override public void showProgress() { }
            @Override public void hideProgress() { }
            @Override public void showErrorMessage(AppErrorInfo info) { errors.add(info); }
        };
        SessionUtil.getSessionId("demo", "wrong").subscribe(new BaseObserver<String>(view) {
            @Override public void onNext(String s) { }
        });
        TestEnv.await(() -> !errors.isEmpty());
        assertEquals("用户名或密码错误", errors.get(0).getCause());
    }

    @Test
    public void expiredSessionSendsLogoutBroadcast() throws Exception {
        final AtomicReference<String> session = new AtomicReference<>();
        SessionUtil.getSessionId("demo", "123456").subscribe(session::set);
        TestEnv.await(() -> session.get() != null);
        server.state().expireAllSessions();
        // the foreground screen that the logout receiver asks the system for
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), IndexActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));

        final boolean[] completed = {false};
        ServiceManager.getService(UcService.class).getCurrentUser()
                .compose(RxJavaUtil.<UserInfo>applySchedulersAndHandleError())
                .subscribe(u -> { }, e -> { }, () -> completed[0] = true);
        TestEnv.await(() -> completed[0]);
        boolean sent = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent |= "com.galmetra.android.harvest.broadcast_logout".equals(intent.getAction());
        }
        assertTrue(sent);
    }
}
