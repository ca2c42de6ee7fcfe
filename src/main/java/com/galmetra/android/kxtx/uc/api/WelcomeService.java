/*
 * Retrofit interface with two GET requests, both returned as Observables that send nothing until
 * subscribed. getPromotionList fetches a list of MsPromotion filtered by type and industryCode,
 * and getEnterpriseSetting fetches one MsEnterpriseSetting for a corpCode.
 */
package com.galmetra.android.kxtx.uc.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.uc.domain.MsPromotion;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WelcomeService {
    /**
     * 获取webapp 启动前广告
     */
    @GET("ms/mobile/getPromotionList.do")
    Observable<ResponseModel<List<MsPromotion>>> getPromotionList(@Query("type") String type, @Query("industryCode") String industryCode);

    /**
     * 获取企业设置
     * @param corpCode
     */
    @GET("ms/newIndex/getEnterpriseSetting.do")
    Observable<ResponseModel<MsEnterpriseSetting>> getEnterpriseSetting(@Query("corpCode") String corpCode);


}
