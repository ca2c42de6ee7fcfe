/*
 * Declares the Retrofit endpoints for the live-streaming feature, all as GET requests with query
 * parameters. The list endpoints are paged by pageNo and pageSize, and the corp list and cloud-app
 * room calls also take a corpCode. Only loadHarvestLiveList returns a Retrofit Call; every other
 * method returns an RxJava Observable of ResponseModel.
 */
package com.galmetra.android.kxtx.live.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.live.domain.MsHarvestLive;
import com.galmetra.android.kxtx.live.domain.MsVHallActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LiveService {

	/**
	 *	获取行业直播列表
	 */
	@GET("ms/live/loadHarvestLiveList.do")
	Call<ResponseModel<List<MsHarvestLive>>> loadHarvestLiveList(
			@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);


	/**
	 *	获取我们V开会的直播列表
	 */
	@GET("ms/live/loadCorpLiveList.do")
	Observable<ResponseModel<List<MsVHallActivity>>> loadCorpLiveList(
			@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("corpCode") String corpCode);

	/**
	 * 创建V开会第三方账号
	 */
	@GET("ms/live/createThirdAccount.do")
	Observable<ResponseModel<String>> createThirdAccount();

	/**
	 * 记住云应用直播间
	 */
	@GET("ms/live/recordCloudAppData.do")
	Observable<ResponseModel<Void>> recordCloudAppData(@Query("roomId") String roomId, @Query("corpCode") String corpCode);

	/**
	 * 移除云应用直播间
	 */
	@GET("ms/live/removeCloudAppData.do")
	Observable<ResponseModel<Void>>  removeCloudAppData(@Query("roomId") String roomId, @Query("corpCode") String corpCode);
}
