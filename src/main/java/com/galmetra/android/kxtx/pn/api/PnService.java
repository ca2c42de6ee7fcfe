package com.galmetra.android.kxtx.pn.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.home.domain.MsSystemNotice;
import com.galmetra.android.kxtx.home.domain.NoticeInfo;
import com.galmetra.android.kxtx.pn.domain.PnCommentInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface PnService {
    /**
     * 分页获取公告列表
     *
     * @param pageNo 当前页
     * @param pageSize 每页大小
     * @param corpCode 公司编号
     * @return
     */
    @GET("ms/mobile/loadNotice.do")
    Observable<ResponseModel<List<NoticeInfo>>> loadNotice(@Query("pageNo") Integer pageNo,
                                                           @Query("pageSize") Integer pageSize,
                                                           @Query("corpCode") String corpCode);

    /**
     * 同步获取公告列表
     *
     * @param pageNo   当前页码
     * @param pageSize 当前页大小
     * @param corpCode 公司编码
     * @return
     */
    @GET("ms/mobile/loadNotice.do")
    Call<ResponseModel<List<NoticeInfo>>> loadNoticeCall(@Query("pageNo") Integer pageNo,
                                                         @Query("pageSize") Integer pageSize,
                                                         @Query("corpCode") String corpCode);

    /**
     * 获取置顶公告
     *
     * @param corpCode 公司编号
     * @return
     */
    @GET("ms/newIndex/getToDoNotice.do")
    Observable<ResponseModel<MsSystemNotice>> getToppedNotice(@Query("corpCode") String corpCode);

    /**
     * 分页获取公告评论列表
     *
     * @param noticeId   公告Id
     * @param pageNo     当前页
     * @param pageSize   每页大小
     * @param objectType 回复对象类型
     * @param corpCode   公司编号
     * @return
     */
    @GET("ms/mobile/listDiscuss.do")
    Call<ResponseModel<List<PnCommentInfo>>> listDiscuss(@Query("objectId") String noticeId,
                                                         @Query("pageNo") Integer pageNo,
                                                         @Query("pageSize") Integer pageSize,
                                                         @Query("objectType") String objectType,
                                                         @Query("corpCode") String corpCode);

    /**
     * 新建评论或者回复
     *
     * @param discussId 评论对象Id
     * @param content   评论或者回复内容
     * @param type      评论对象类型
     * @param corpCode  公司编码
     */
    @GET("ms/mobile/addDiscuss.do")
    Observable<ResponseModel<Void>> addComment(@Query("objectId") String discussId,
                                               @Query("contentPreview") String content,
                                               @Query("ObjectType") String type,
                                               @Query("corpCode") String corpCode);

    /**
     * 删除评论
     *
     * @param commentInfoId   评论Id
     * @param corpCode   公司编号
     * @return
     */
    @GET("ms/mobile/deleteDiscuss.do")
    Observable<ResponseModel<Void>> deleteDiscuss(@Query("discussId") String commentInfoId,
                                                  @Query("corpCode") String corpCode);
}
