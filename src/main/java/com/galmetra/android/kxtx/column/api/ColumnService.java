package com.galmetra.android.kxtx.column.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.society.domain.SocietyContent;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description: 频道API
 */
public interface ColumnService {

    /**
     * 加载成员列表
     *
     * @param pageNo
     * @param pageSize
     * @param columnId
     * @param columnCorpCode
     */
    @GET("ms/column/loadFansList.do")
    Observable<ResponseModel<List<UserInfo>>> loadFansList(@Query("pageNo") Integer pageNo,
                                                      @Query("pageSize") Integer pageSize,
                                                      @Query("columnId") String columnId,
                                                      @Query("columnCorpCode") String columnCorpCode);

    /**
     * 加载作品列表
     *
     * @param pageNo
     * @param pageSize
     * @param columnId
     * @param columnCorpCode
     */
    @GET("ms/column/loadWorksList.do")
    Observable<ResponseModel<List<CourseInfo>>> loadWorksList(@Query("pageNo") Integer pageNo,
                                                         @Query("pageSize") Integer pageSize,
                                                         @Query("columnId") String columnId,
                                                         @Query("columnCorpCode") String columnCorpCode);

    /**
     * 加载笔记列表
     *
     * @param pageNo
     * @param pageSize
     * @param columnId
     * @param columnCorpCode
     */
    @GET("ms/column/loadNotesList.do")
    Observable<ResponseModel<List<SocietyContent>>> loadNotesList(@Query("pageNo") Integer pageNo,
                                                                                 @Query("pageSize") Integer pageSize,
                                                                                 @Query("columnId") String columnId,
                                                                                 @Query("columnCorpCode") String columnCorpCode);

    /**
     * 加载频道详情
     *
     * @param columnId
     * @param columnCorpCode
     */
    @GET("ms/column/loadColumnDetail.do")
    Observable<ResponseModel<ColumnInfo>> loadColumnDetail(@Query("columnId") String columnId,
                                                      @Query("columnCorpCode") String columnCorpCode);

    /**
     * 关注频道
     *
     * @param columnId
     * @param columnCorpCode
     */
    @GET("ms/column/attentionColumn.do")
    Observable<ResponseModel<Void>> attentionColumn(@Query("columnId") String columnId,
                                           @Query("columnCorpCode") String columnCorpCode);

    /**
     * 取消关注频道
     *
     * @param columnId
     * @param columnCorpCode
     */
    @GET("ms/column/cancelAttentionColumn.do")
    Observable<ResponseModel<Void>> cancelAttentionColumn(@Query("columnId") String columnId,
                                                 @Query("columnCorpCode") String columnCorpCode);

    /**
     * 编辑频道
     *
     * @param columnId
     * @param columnCorpCode
     * @param columnDesc
     * @param storedFileId
     */
    @GET("ms/column/editColumn.do")
    Observable<ResponseModel<Void>> editColumn(@Query("columnId") String columnId,
                                        @Query("columnCorpCode") String columnCorpCode,
                                        @Query("columnDesc") String columnDesc,
                                        @Query("storedFileId") String storedFileId);
}
