package com.galmetra.android.kxtx.harvest.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.harvest.domain.UserMake;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.society.domain.SocietyCommentInfo;
import com.galmetra.android.kxtx.society.domain.SocietyPraiseInfo;
import com.galmetra.android.kxtx.society.domain.SocietyTipInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 功能描述：我的收获接口
 */

public interface HarvestService {

    /**
     * 获取随手做列表
     */
    @GET("ms/newFarm/getUserMakeList.do")
    Call<ResponseModel<List<UserMake>>> getUserMakeList(@Query("pageNo") int pageNo, @Query(
            "pageSize") int pageSize);

    /**
     * 点赞
     */
    @GET("ms/newFarm/like.do")
    Observable<ResponseModel<Void>> like(@Query("resourceId") String resourceId,
                                         @Query("corpCode") String corpCode);

    /**
     * 取消点赞
     */
    @GET("ms/newFarm/disLike.do")
    Observable<ResponseModel<Void>> disLike(@Query("resourceId") String resourceId,
                                            @Query("corpCode") String corpCode);

    /**
     * 根据id获取随手做
     */
    @GET("ms/newFarm/getUserMakeById.do")
    Observable<ResponseModel<UserMake>> getUserMakeById(@Query("makeId") String makeId);

    /**
     * 保存随手做
     */
    @GET("ms/newFarm/saveOrUpdateUserMake.do")
    Observable<ResponseModel<String>> saveUserMake(@Query("type") String type,
                                                   @QueryMap() Map<String, List<UserMakeRel>> rels
    );
    /**
     * 更新随手做
     */
    @GET("ms/newFarm/saveOrUpdateUserMake.do")
    Observable<ResponseModel<String>> updateUserMake(@Query("makeId") String makeId,
                                                     @Query("type") String type,
                                                     @Query("status") String status,
                                                     @QueryMap() Map<String, List<UserMakeRel>> rels);
    /**
     * 删除随手做
     */
    @GET("ms/newFarm/deleteUserMakeById.do")
    Observable<ResponseModel<Void>> deleteUserMakeById(@Query("makeId") String makeId);

    /**
     * 保存随手分享
     */
    @GET("ms/newFarm/saveUserShare.do")
    Observable<ResponseModel<String>> saveUserShare(@Query("content") String content,
                                                    @Query("resourceId") String resourceId,
                                                    @Query("corpCode") String corpCode,
                                                    @Query("type") String type,
                                                    @Query("columnId") String columnId);
    /**
     * 保存评论
     */
    @GET("ms/newFarm/addComment.do")
    Observable<ResponseModel<String>> addComment(@Query("corpCode") String corpCode,
                                                 @Query("content") String content,
                                                 @Query("resourceId") String resourceId,
                                                 @Query("parentCommentId") String parentCommentId);
    /**
     * 删除评论
     */
    @GET("ms/newFarm/deleteComment.do")
    Observable<ResponseModel<Void>> deleteComment(@Query("commentId") String commentId,
                                   @Query("corpCode") String corpCode);

    /**
     * 评论列表
     */
    @GET("ms/newFarm/commentList.do")
    Call<ResponseModel<List<SocietyCommentInfo>>> commentList(@Query("pageNo") int pageNo, @Query(
            "pageSize") int pageSize, @Query("resourceId") String resourceId , @Query("corpCode") String corpCode);

    /**
     * 收获 指导，赞 是否有新信息
     * */

    @GET("ms/newFarm/haveNewMessage.do")
    Observable<ResponseModel<Map<String,Boolean>>> haveNewMessage(@Query("corpCode") String corpCode);

    /**
     * 收获 指导
     * */

    @GET("ms/newFarm/newTipList.do")
    Call<ResponseModel<List<SocietyTipInfo>>> newTipList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize
    , @Query("corpCode") String columnId);

    /**
     * 收获 我的赞
     * */

    @GET("ms/newFarm/newPraiseList.do")
    Call<ResponseModel<List<SocietyPraiseInfo>>> newPraiseList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize
            , @Query("corpCode") String columnId);


    /**
     * 收获 动态博文评论
     * */
    @GET("ms/newFarm/newCommentList.do")
    Call<ResponseModel<List<SocietyCommentInfo>>> newCommentList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize
            , @Query("corpCode") String corpCode);


    /**
     * 删除随手分享
     * */
    @GET("ms/newFarm/deleteUserShareById.do")
    Observable<ResponseModel<Void>>  deleteUserShareById(@Query("shareId") String shareId,@Query("corpCode") String corpCode);



}
