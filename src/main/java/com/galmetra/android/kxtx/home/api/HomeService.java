/*
 * Declares the home screen's HTTP endpoints for Retrofit, each a GET whose parameters become query
 * string entries and whose body is a ResponseModel wrapping a list. Most methods return an RxJava
 * Observable, which sends the request when subscribed through an RxJava call adapter registered on
 * the Retrofit instance. The course, exam and notice to-do lists return a Call instead, which the
 * caller runs with execute or enqueue. Paths are relative, so they resolve against the base URL of
 * the Retrofit instance that creates the service. Paged endpoints take pageNo and pageSize.
 */
package com.galmetra.android.kxtx.home.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.ems.domain.ExamInfo;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.domain.MsIndustryChannel;
import com.galmetra.android.kxtx.home.domain.MsToDoTask;
import com.galmetra.android.kxtx.home.domain.NoticeInfo;
import com.galmetra.android.kxtx.home.domain.RecommendItem;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface HomeService { 
	
	/*****************************综合总览首页*******************************/
	
	/**
	 * 新首页获取我的待办
	 */
	@GET("ms/newIndex/getMyToDoTask.do")
	Observable<ResponseModel<List<MsToDoTask>>> getMyToDoTask(@Query("corpCode")String corpCode);
	
	
	
	
	
	
	/*****************************综合总览页面*******************************/
	
	/**
	 * 新首页获取轮播图列表
	 */
	@GET("ms/mobile/getPromotionList.do")
	Observable<ResponseModel<List<BannerInfo>>> getTodayBannerList(@Query("type")String type,@Query("industryId")String industryId);
	
	/**
	 * 新首页获取企业待办设置列表
	 */
	@GET("ms/newIndex/loadIndexEnterpriseToDoList.do")
	Observable<ResponseModel<List<MsEnterpriseSetting>>> loadIndexEnterpriseToDoList(@Query("industryId")String industryId);
	
	
	/*****************************综合总览页面*******************************/
	
	
	
	//===========================================================================
	
	
	/*****************************精选首页*******************************/
	
	/**
	 * 新首页获取学员课程列表
	 */
	@GET("ms/newIndex/getToDoCourseList.do")
	Call<ResponseModel<List<CourseInfo>>> getToDoCourseList(@Query("pageNo")Integer pageNo, @Query("pageSize")Integer pageSize, @Query("corpCode")String corpCode);
	
	/**
	 * 新首页获取学员考试列表
	 */
	@GET("ms/newIndex/getToDoExamList.do")
	Call<ResponseModel<List<ExamInfo>>> getToDoExamList(@Query("pageNo")Integer pageNo, @Query("pageSize")Integer pageSize, @Query("corpCode")String corpCode);
	
	
	/**
	 * 新首页获取学员待办消息
	 */
	@GET("ms/newIndex/getToDoNoticeList.do")
	Call<ResponseModel<List<NoticeInfo>>> getToDoNoticeList(@Query("pageNo")Integer pageNo, @Query("pageSize")Integer pageSize, @Query("corpCode")String corpCode);
	
	
	
	/**
	 * 新首页获取推荐列表
	 */
	@GET("ms/newIndex/getRecommendList.do")
	Observable<ResponseModel<List<RecommendItem>>> getRecommendList(@Query("pageNo")Integer pageNo, @Query("pageSize")Integer pageSize,@Query("industryId")String industryId);

	
	/**
	 * 加载分类推荐内容接口
	 */
	@GET("ms/newIndex/getGroupCategoryContent.do")
	Observable<ResponseModel<List<RecommendItem>>> getGroupCategoryContent(@Query("pageNo")Integer pageNo, @Query("pageSize")Integer pageSize,@Query("resourceId")String resourceId);

	
	
	/**
	 * 加载分类推荐-猜你喜欢内容接口
	 */
	@GET("ms/newIndex/getRandomCourseList.do")
	Observable<ResponseModel<List<CourseInfo>>> getRandomCourseList(@Query("resourceId")String resourceId);
	
	
	
	
	
	
	/*****************************精选首页*******************************/
 
	//==========================================================================
	
	
	/*****************************公共方法*******************************/
	
	/**
	 * 获取轮播图通用API
	 */
	@GET("ms/mobile/getPromotionList.do")
	Observable<ResponseModel<List<BannerInfo>>> getPromotionList(@Query("type")String type,@Query("corpCode")String corpCode);

	/**
	 * 新首页获取可编辑频道列表
	 */
	@GET("ms/newIndex/getMyChannelList.do")
	Observable<ResponseModel<List<Channel>>> getMyChannelList();


	
	/**
	 * 新首页保存用户编辑频道
	 */
	@GET("ms/newIndex/saveMyChannelList.do")
	Observable<ResponseModel<List<Channel>>> saveMyChannelList(@QueryMap Map<String, List<Channel>> channelList);



	/**
	 * 新首页获取其他频道列表
	 */
	@GET("ms/newIndex/getOtherChannel.do")
	Observable<ResponseModel<List<MsIndustryChannel>>> getOtherChannel();

	
	/**
	 * 加载频道下的课程列表接口
	 */
	@GET("ms/newIndex/getCategoryCourseList.do")
	Observable<ResponseModel<List<CourseInfo>>> getCategoryCourseList(@Query("pageNo")Integer pageNo, @Query("pageSize")Integer pageSize, @Query("resourceId")String resourceId);

	/**
	 * 获取所有的频道接口
	 */
	@GET("ms/newIndex/getAllChannel.do")
	Observable<ResponseModel<List<Channel>>> getAllChannel();
	
	
	/**
	 * 查询子分类信息
	 */
	@GET("ms/newIndex/getChildCategory.do")
	Observable<ResponseModel<List<Channel>>> getChildCategory(@Query("resourceId")String resourceId);


	
	/**
	 * 加载频道轮播图
	 */
	@GET("ms/newIndex/loadCategoryPromotionList.do")
	Observable<ResponseModel<List<BannerInfo>>> loadCategoryPromotionList(@Query("resourceId")String resourceId);

	

	
	
	
	/*****************************公共方法*******************************/
	
}
