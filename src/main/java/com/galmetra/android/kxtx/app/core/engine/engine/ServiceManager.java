/*
 * Builds Retrofit implementations of API interfaces against AppEnvConstants.baseUrl, each on a
 * freshly built OkHttpClient that carries a response-rewriting interceptor. getService and
 * getCallService both start from the shared builder, which sets the base URL, the custom Gson
 * converter and that client. getService also registers the RxJava call adapter so interface
 * methods may return Observable. Each then wraps the generated object in a JDK dynamic proxy and
 * hands it to the proxy's handler through setObject, so callers hold an object of the same
 * interface type and every call goes to that handler first.
 */
package com.galmetra.android.kxtx.app.core.engine.engine;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.app.core.engine.converter.gson.CustomGsonConverterFactory;
import com.galmetra.android.kxtx.app.core.engine.ctrl.CallProxyHandler;
import com.galmetra.android.kxtx.app.core.engine.ctrl.ProxyHandler;
import com.galmetra.android.kxtx.app.core.engine.ctrl.RewritingResponseInterceptor;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 网络请求工具提供类
 */
public class ServiceManager {

    /**
     * 重写okHttpClient 加入配置
     */
    private static OkHttpClient getOkHttpClient() {

        // A new client and a new connection pool are created on every call, so services obtained
        // through separate calls share no pooled connections; each of the three timeouts is 90
        // seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                // 重写响应拦截器,用于统一处理同步或异步请求的响应
                .addInterceptor(new RewritingResponseInterceptor())
                .connectTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool())
                .build();
        return client;
    }

    private static <T> T getRetrofit(Class<T> service) {
        Gson gson = new GsonBuilder().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppEnvConstants.baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create(gson))
                .client(getOkHttpClient())
                .build();
        return retrofit.create(service);
    }

    /**
     * process URLService
     */
    public static <T> T getService(Class<T> service) {
        Retrofit.Builder builder = getDefaultCallAdapterFactoryRetrofitBuilder();
        // Without this adapter Retrofit cannot produce Observable return types; getCallService
        // leaves it out, so its interfaces are limited to Retrofit's built-in Call return type.
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create()); // 适配返回的Observable类型
        T t = builder.build().create(service);
        ProxyHandler obj = new ProxyHandler();
        obj.setObject(t);
        // The cast is unchecked but holds, since the proxy implements exactly the one interface
        // passed in.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, obj);
    }

    public static <T> T getCallService(Class<T> service) {
        Retrofit.Builder builder = getDefaultCallAdapterFactoryRetrofitBuilder();
        T t = builder.build().create(service);
        CallProxyHandler obj = new CallProxyHandler();
        obj.setObject(t);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, obj);
    }

    /**
     * 获取无需配置callAdapterFactory的retrfit
     */
    private static Retrofit.Builder getDefaultCallAdapterFactoryRetrofitBuilder() {
        Gson gson = new Gson();
        return new Retrofit.Builder()
                .baseUrl(AppEnvConstants.baseUrl)
                .addConverterFactory(CustomGsonConverterFactory.create(gson))
                 .client(getOkHttpClient());
    }

}
