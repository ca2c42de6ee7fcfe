/*
 * Provides RxJava 1 transformers that subscribe on the io scheduler and deliver on the Android
 * main thread. applySchedulersAndHandleError also unwraps each ResponseModel into its data. A
 * success emits the data, and an expired session broadcasts a logout action and emits nothing.
 * Every other case becomes an AppOpenException error that ends the stream.
 */
package com.galmetra.android.kxtx.app.utils;

import android.content.Intent;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.domain.AppOpenException;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * RxJava 工具类
 */

public class RxJavaUtil {
    /**
     * One raw instance serves every type because it only changes schedulers and never touches the
     * items; applySchedulers casts it to the requested type.
     */
    private static final Observable.Transformer schedulersTransformer = new Observable.Transformer() {

        @Override
        public Object call(Object observable) {
            return ((Observable) observable).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return (Observable.Transformer<T, T>) schedulersTransformer;
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<ResponseModel<T>, T> applySchedulersAndHandleError() {
        return new Observable.Transformer<ResponseModel<T>, T>() {
            @Override
            public Observable<T> call(Observable<ResponseModel<T>> listObservable) {
                return listObservable.flatMap(new Func1<ResponseModel<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResponseModel<T> responseModel) {
                        Observable<T> obs;
                        if (responseModel != null){
                            T data = responseModel.getData();
                            Boolean success = responseModel.getSuccess();
                            String msg = responseModel.getMsg();
                            if (success != null) {
                                if (success) {
                                    // data is emitted as it is, even when it is null.
                                    obs = Observable.just(data);
                                }else {
                                    // An expired session sends the logout broadcast instead of an
                                    // error, so subscribers get no item for that response and no
                                    // onError.
                                    if ("ms.session.expired".equals(msg)) {/*会话过期自动注销到登录界面*/
                                        Intent sessionExpiredIntent = new Intent();
                                        sessionExpiredIntent.setAction("com.galmetra.android.harvest.broadcast_logout");
                                        MainApplication.getInstance().sendBroadcast(sessionExpiredIntent);
                                        obs = Observable.empty();
                                    } else {
                                        obs = Observable.error(new AppOpenException("", msg));
                                    }
                                }
                            }else {
                                // A response with no success flag is treated as an error, not as a
                                // success.
                                obs = Observable.error(new AppOpenException("", "无法判断的请求"));
                            }
                        }else {
                            obs = Observable.error(new AppOpenException("", "获取数据失败"));
                        }
                        return obs;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
