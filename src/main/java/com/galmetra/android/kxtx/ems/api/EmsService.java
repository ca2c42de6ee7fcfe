/*
 * Retrofit interface for the mobile exam list endpoint. The same GET request is offered two ways:
 * a Call that the caller executes itself, for example blocking in EmsListAdapter, and an RxJava
 * Observable. Both send pageNo, pageSize and corpCode as query parameters.
 */
package com.galmetra.android.kxtx.ems.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.ems.domain.ExamInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface EmsService {

    /**
     * 获取考试列表
     */
    @GET("ms/mobile/loadExam.do")
    Call<ResponseModel<List<ExamInfo>>> loadExamCall(
            @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize,
            @Query("corpCode") String corpCode
    );

    /**
     * 获取考试列表
     */
    @GET("ms/mobile/loadExam.do")
    Observable<ResponseModel<List<ExamInfo>>> loadExam(
            @Query("pageNo") Integer pageNo,
            @Query("pageSize") Integer pageSize,
            @Query("corpCode") String corpCode
    );

}
