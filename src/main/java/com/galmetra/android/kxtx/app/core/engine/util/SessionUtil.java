/*
 * Logs in through the UcService proxy from ServiceManager.getService, passing the credentials plus
 * two fixed string arguments. It returns an Observable that emits the session id from the response
 * after RxJavaUtil's scheduling and error handling.
 */
package com.galmetra.android.kxtx.app.core.engine.util;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.api.UcService;

import rx.Observable;
import rx.functions.Func1;

/**
 * 单点sessionId 获取工具类
 */
public class SessionUtil {

    /**
     * 获取sessionId
     */
    public static Observable<String> getSessionId(String loginName, String passWord) {
        UcService service = ServiceManager.getService(UcService.class);
        Observable<ResponseModel<String>> ob = service.login(loginName, passWord, "harvest_public", "kxtx");
        return ob.compose(RxJavaUtil.<String>applySchedulersAndHandleError()).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String sessionId) {
                // The id is stored in MainApplication before it is re-emitted, so getFullRequest
                // appends it as eln_session_id on later rewritten requests.
                MainApplication.setSessionId(sessionId);
                return Observable.just(sessionId);
            }
        });
    }
}
