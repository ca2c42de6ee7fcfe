/*
 * Declares the Retrofit GET endpoint that sends one event record as the openEventCollection query
 * parameter and returns an Observable of the string reply.
 */
package com.galmetra.android.kxtx.ck.api;

import com.galmetra.android.kxtx.ck.domain.EventCollection;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CkService {

    /**
     * 收集事件数据
     * @param eventCollection 事件数据对象
     */
    @GET("ms/v1/ck/eventcollection/ck.html")
    Observable<String> ck(@Query("openEventCollection") EventCollection eventCollection);
}
