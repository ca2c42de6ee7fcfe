package com.galmetra.android.kxtx.interest.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.home.domain.MsCustomize;
import com.galmetra.android.kxtx.home.domain.MsInterestLabel;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 兴趣爱好后台服务接口
 */
public interface InterestService {

    //获取全部自定义条目，返回msCustomize列表
    @GET("ms/newIndex/getAllCustomizeList.do")
    Observable<ResponseModel<List<MsCustomize>>> getAllCustomizeList(@Query("industryId") String industryId);

    //获取我定制的兴趣爱好名单，返回msCustomize列表
    @GET("ms/newIndex/getMyCustomizeList.do")
    Observable<ResponseModel<List<MsCustomize>>> getMyCustomizeList(@Query("industryId") String industryId);

    //保存我定制的兴趣爱好，提交到后台，返回定制的兴趣列表id
    @GET("ms/newIndex/saveMyCustomizeList.do")
    Observable<ResponseModel<List<String>>> saveMyCustomizeList(@QueryMap Map<String, List<MsCustomize>> msCustomizes
                                                            ,@Query("industryId") String industryId);

    //获取兴趣标签列表
    @GET("ms/newIndex/getMsInterestLabelList.do")
    Observable<ResponseModel<List<MsInterestLabel>>> getMsInterestLabelList(@Query("industryId") String industryId);

}
