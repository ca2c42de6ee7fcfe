/*
 * Declares the HTTP GET endpoints for course, package, discussion and study-record data as a
 * Retrofit interface. Retrofit generates the implementation, turns each @Query argument into a
 * query-string parameter and resolves each relative path against the base URL of the Retrofit
 * instance that creates it. Methods returning rx.Observable need an RxJava 1 call adapter on that
 * instance, while methods returning Call are run by the caller with execute or enqueue. The .do
 * endpoints wrap their payload in ResponseModel; the .html endpoints return the payload directly.
 */
package com.galmetra.android.kxtx.els.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;
import com.galmetra.android.kxtx.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfo;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.domain.CoursePackage;
import com.galmetra.android.kxtx.els.domain.CourseSubjectInfo;
import com.galmetra.android.kxtx.els.domain.ElsCommentInfo;
import com.galmetra.android.kxtx.els.domain.ElsCommonStudyInfo;
import com.galmetra.android.kxtx.els.domain.ElsMobileCourseSyncResult;
import com.galmetra.android.kxtx.els.domain.LatestCourseInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ElsService {

    /**
     * 获取最新更新课程专题
     */
    @GET("ms/v1/mobile_idx/mobileindex/listLatestSubject.html")
    Observable<List<CourseSubjectInfo>> listLatestSubject(
            @Query("number") Integer number);

    /**
     * 获取最新更新课程
     */
    @GET("ms/v1/mobile_idx/mobileindex/listLatestCourse.html")
    Observable<List<LatestCourseInfo>> listLatestCourse(
            @Query("number") Integer number);

    /**
     * Each entry of uploadDataMap becomes its own query parameter named by the key, with the list
     * turned into a string by Retrofit's string converter; a null key or value in the map makes
     * Retrofit throw. The three Boolean flags go out as singleSync, needScoInfo and allSync.
     */
    @GET("ms/v1/els/phonecoursestudyrecord/syncForApp.html")
    Observable<List<ElsCourseStudyRecord>> syncForApp(
            @QueryMap Map<String, List<ElsCourseStudyRecord>> uploadDataMap,
            @Query("singleSync") Boolean isSingleSync,
            @Query("needScoInfo") Boolean needScoInfo,
            @Query("allSync") Boolean isAllSync);

    /**
     * Returns the course object itself rather than a ResponseModel wrapper; its type and the
     * element type of getCourseScoList are the two types that ElsCourseAndScoInfo holds.
     */
    @GET("ms/v1/lcms/courseinfo/getCourseById.html")
    Observable<ElsCourseInfo> getCourseById(@Query("courseId") String courseId);

    @GET("ms/v1/lcms/courseinfo/getCourseScoList.html")
    Observable<List<ElsScoInfo>> getCourseScoList(@Query("courseId") String courseId);

    /**
     * Returns a Call, so nothing is sent until the caller executes or enqueues it; pageNo and
     * pageSize select one page of discussion entries for objectId.
     */
    @GET("ms/mobile/listDiscuss.do")
    Call<ResponseModel<List<ElsCommentInfo>>> listDiscuss(@Query("objectId") String objectId,
                                                          @Query("pageNo") Integer pageNo,
                                                          @Query("pageSize") Integer pageSize,
                                                          @Query("objectType") String objectType,
                                                          @Query("corpCode") String corpCode);

    /**
     * The text goes out under the query name contentPreview and the type under ObjectType with a
     * capital O, unlike objectType in listDiscuss; query names are sent exactly as written.
     */
    @GET("ms/mobile/addDiscuss.do")
    Observable<ResponseModel<Void>> addComment(@Query("objectId") String objectId,
                                               @Query("contentPreview") String content,
                                               @Query("ObjectType") String ObjectType,
                                               @Query("corpCode") String corpCode);

    @GET("ms/mobile/deleteDiscuss.do")
    Observable<ResponseModel<Void>> deleteDiscuss(@Query("discussId") String discussId,
                                                  @Query("corpCode") String corpCode);


    /**
     * Because clientCourses is a List, Retrofit repeats the clientCourses parameter once per
     * element, each converted to a string, and an empty list adds no parameter at all. The reply
     * sorts courses into delete, add and update lists.
     */
    @GET("ms/v1/lcms/courseinfo/syncCourseV2.html")
    Observable<ElsMobileCourseSyncResult> syncCourseV2(@Query("clientCourses") List<ElsCourseInfo> clientElsCourseInfo);

    @GET("ms/coursePackage/getCoursePackageByPackageId.do")
    Observable<ResponseModel<CoursePackage>> getCoursePackageByPackageId(@Query("packageId") String packageId);

    /**
     * Same path and parameters as loadCompanyCourseListCall; this variant emits its result through
     * an Observable.
     */
    @GET("ms/newIndex/loadCompanyCourseList.do")
    Observable<ResponseModel<List<CourseInfo>>> loadCompanyCourseList(@Query("pageNo") Integer pageNo,
                                                                      @Query("pageSize") Integer pageSize,
                                                                      @Query("corpCode") String corpCode);

    @GET("ms/coursePackage/getCorpPurchasePackageList.do")
    Observable<ResponseModel<List<CoursePackage>>> loadCoursePackageList(@Query("pageNo") Integer pageNo,
                                                                      @Query("pageSize") Integer pageSize,
                                                                      @Query("corpCode") String corpCode);


    @GET("ms/newCourse/loadCourseDetail.do")
    Observable<ResponseModel<CourseInfo>> loadCourseDetail(@Query("courseId") String courseId,
                                                           @Query("corpCode") String corpCode);

    @GET("ms/coursePackage/saveCoursePackageRecord.do")
    Observable<ResponseModel<Void>> saveCoursePackageRecord(@Query("packageId") String packageId,
                                                            @Query("corpCode") String corpCode);

    @GET("ms/newCourse/userSelectedCourse.do")
    Observable<ResponseModel<Boolean>> userSelectedCourse(@Query("courseId") String courseId,
                                                          @Query("corpCode") String corpCode);

    /**
     * Call-returning and paged by pageNo and pageSize; each item may carry a course, a course
     * package and a type.
     */
    @GET("ms/newCourse/listMyCorpStudyRecord.do")
    Call<ResponseModel<List<ElsCommonStudyInfo>>> listMyCorpStudyRecord(@Query("pageNo") Integer pageNo,
                                                                        @Query("pageSize") Integer pageSize,
                                                                        @Query("corpCode") String corpCode);

    /**
     * Paged like the other list calls but selects courses by resourceId rather than corpCode.
     */
    @GET("ms/newIndex/getCategoryCourseList.do")
    Call<ResponseModel<List<CourseInfo>>> getCategoryCourseList(@Query("pageNo") Integer pageNo,
                                                                      @Query("pageSize") Integer pageSize,
                                                                      @Query("resourceId") String resourceId);


    @GET("ms/newCourse/selectMyCourse.do")
    Observable<ResponseModel<String>> selectMyCourse(@Query("courseId") String courseId,
                                                     @Query("corpCode") String corpCode);

    @GET("ms/newCourse/deleteCourseRecord.do")
    Observable<ResponseModel<Void>> deleteCourseRecord(@Query("courseId") String courseId,
                                                       @Query("corpCode") String corpCode);

    @GET("ms/newCourse/loadMyPublicCourseRecord.do")
    Observable<ResponseModel<List<CourseInfo>>> loadMyPublicCourseRecord(@Query("pageNo") Integer pageNo,
                                                                         @Query("pageSize") Integer pageSize);

    /**
     * The source parameter narrows the list; a null source is omitted from the URL.
     */
    @GET("ms/newCourse/loadMyCourse.do")
    Call<ResponseModel<List<CourseInfo>>> loadMyCourse(@Query("pageNo") Integer pageNo,
                                                                  @Query("pageSize") Integer pageSize,
                                                                  @Query("source") String source);

    /**
     * Hits the same loadCompanyCourseList.do path as loadCompanyCourseList but returns a Call, so
     * the caller decides when and on which thread the request runs.
     */
    @GET("ms/newIndex/loadCompanyCourseList.do")
    Call<ResponseModel<List<CourseInfo>>> loadCompanyCourseListCall(@Query("pageNo") Integer pageNo,
                                                                      @Query("pageSize") Integer pageSize,
                                                                      @Query("corpCode") String corpCode);

}
