/*
 * Retrofit interface declaring the HTTP GET endpoints the society screens call for circle lists,
 * message deletion, feed pages, payment orders and the coin balance. Endpoints returning an rx
 * Observable send their request when subscribed. Those returning Call are run by the caller
 * through execute or enqueue. Every response body is wrapped in ResponseModel.
 */
package com.galmetra.android.kxtx.society.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.society.domain.HpayResData;
import com.galmetra.android.kxtx.society.domain.SocietyContent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SocietyService {
    @GET("ms/newIndex/loadRelEnterpriseSettings.do")
    Observable<ResponseModel<List<MsEnterpriseSetting>>> getShareSocietyList(@Query("type") String type);

	@GET("ms/newFarm/deleteMessage.do")
	Observable<ResponseModel<Void>> deleteMessage(@Query("corpCode") String corpCode);

    /**
     * Paging is sent as pageNo and pageSize; Retrofit leaves out any query parameter passed as
     * null, so null paging values are simply not sent.
     */
    @GET("ms/newFarm/getTopSeventh.do")
    Call<ResponseModel<List<SocietyContent>>> getTopSeventh(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize,
                                                            @Query("searchType") String searchType, @Query("corpCode") String corpCode);

    @GET("ms/newFarm/getUserShareList.do")
    Call<ResponseModel<List<SocietyContent>>> getUserShareList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize,
                                                   @Query("corpCode") String corpCode, @Query("source") String source);

    /**
     * Sends no totalFee, so the order carries no amount from the client; the overload below adds
     * it.
     */
    @GET("hpay/pay/wxUnifiedOrder.do")
    Observable<ResponseModel<HpayResData>> wxUnifiedOrder(@Query("corpCode") String corpCode, @Query("resourceId") String resourceId,
                                         @Query("resourceType") String resourceType, @Query("appCode") String appCode);

    /**
     * Same order with the amount the user typed (yuan), for a tip of his own amount.
     */
    @GET("hpay/pay/wxUnifiedOrder.do")
    Observable<ResponseModel<HpayResData>> wxUnifiedOrder(@Query("corpCode") String corpCode, @Query("resourceId") String resourceId,
                                         @Query("resourceType") String resourceType, @Query("appCode") String appCode,
                                         @Query("totalFee") String totalFee);

    /**
     * Queries an order by prepay id; the result arrives as a plain string.
     */
    @GET("hpay/pay/orderQuery.do")
    Observable<ResponseModel<String>> orderQuery(@Query("prepayId") String prepayId);

    /**
     * Differs from wxUnifiedOrder by an extra tradeType parameter and a plain string result.
     */
    @GET("hpay/pay/pocketPay.do")
    Observable<ResponseModel<String>> pocketPay(@Query("corpCode") String corpCode, @Query("resourceId") String resourceId,
                                         @Query("resourceType") String resourceType, @Query("appCode") String appCode,
                                         @Query("tradeType") String tradeType);


    /**
     * Takes no parameters; the balance comes back as an Integer.
     */
    @GET("ms/uc/getUserCoinAmount.do")
    Observable<ResponseModel<Integer>> getUserCoinAmount();


}
