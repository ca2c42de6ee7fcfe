/*
 * Declares the Retrofit GET endpoints for the user's account features: linking and unlinking a
 * WeChat account, the learning-coin balance, learning statistics, collections, trade records and
 * goods. Each method maps to a relative path, with its arguments sent as query parameters. Most
 * return an RxJava Observable of a ResponseModel, but getUserStatisticsNew returns UserStatistics
 * unwrapped. getMyCollections and loadUserTradeDetail return a Call so that paged list adapters
 * can run them synchronously with execute(). Instances are obtained through
 * ServiceManager.getCallService, as the collection list adapter does.
 */
package com.galmetra.android.kxtx.me.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.me.domain.Goods;
import com.galmetra.android.kxtx.me.domain.HpayTradeDetail;
import com.galmetra.android.kxtx.me.domain.MyCollection;
import com.galmetra.android.kxtx.me.domain.UserStatistics;
import com.galmetra.android.kxtx.wxapi.domain.WxLoginUserInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MeService {

    /**
     * @description 第三方微信用户信息
     */
    @GET("ms/tpl/getThirdPartyWxUserInfo.do")
    Observable<ResponseModel<WxLoginUserInfo>> getThirdPartyWxUserInfo();

    /**
     * @description 关联第三方微信
     */
    @GET("ms/tpl/relatedWx.do")
    Observable<ResponseModel<String>> relatedWx(@Query("openid") String openId, @Query("nickname") String nickName,
                                                @Query("headimgurl") String headImgUrl, @Query("unionid") String uninonId);

    /**
     * @description 解除关联第三方微信
     */
    @GET("ms/tpl/unRelatedWx.do")
    Observable<ResponseModel<String>> unRelatedWx();

    /**
     * @description 学习币余额
     */
    @GET("ms/newIndex/getUserBalance.do")
    Observable<ResponseModel<Float>> getUserBalance(@Query("industryCode") String industryCode, @Query("osFlag") String osFlag);


    /**
     * 获取个人学习统计信息
     */
    @GET("ms/v1/uc/user/getUserStatisticsNew.html")
    Observable<UserStatistics> getUserStatisticsNew(@Query("userId") String userId);


    /**
     * Called from MeMyCollectionListAdapter.loadData with the page's number and size; because the
     * parameters are Integer, Retrofit leaves a null value out of the query.
     */
    @GET("ms/myCollection/listMyCollections.do")
    Call<ResponseModel<List<MyCollection>>> getMyCollections(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * 查询我的交易记录
     */
    @GET("hpay/trade/loadUserTradeDetail.do")
    Call<ResponseModel<List<HpayTradeDetail>>> loadUserTradeDetail(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("appCode") String appCode, @Query("tradeType") String tradeType);


    /**
     * 查询商品列表
     */
    @GET("hpay/pay/goodsList.do")
    Observable<ResponseModel<List<Goods>>> getGoodsList();

    /**
     * 加入我的收藏
     */
    @GET("ms/myCollection/addCollection.do")
    Observable<ResponseModel<Void>> addCollection(@Query("msMyCollection") MyCollection myCollection);

    /**
     * 移除我的收藏
     */
    @GET("ms/myCollection/deleteCollection.do")
    Observable<ResponseModel<Void>> deleteCollection(@Query("resourceId") String resourceId);

}
