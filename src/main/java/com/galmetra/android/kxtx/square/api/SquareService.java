/*
 * Retrofit API for mobile-app listings and single-sign URLs; each method returns an RxJava
 * Observable that issues its GET once subscribed.
 */
package com.galmetra.android.kxtx.square.api;

import com.galmetra.android.kxtx.app.mapper.MobileApp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SquareService {

    @GET(value = "ms/v1/tam/tam/listMobileApp.html")
    Observable<List<MobileApp>> listMobileApp(@Query("platform") String platform);

    @GET(value = "ms/v1/tam/tam/singleSignUrl.html")
    Observable<String> singleSignUrl(@Query("appId")String appId);

    /**
     * Filters by both showWhere and platform; Retrofit leaves out any query parameter whose value
     * is null.
     */
    @GET(value = "ms/v1/mobile_idx/mobileindex/listMobileAppByCondition.html")
    Observable<List<MobileApp>> listMobileAppByCondition(@Query("showWhere") String showWhere,
            @Query("platform") String platform);

}
