/*
 * Declares the keyword search endpoint in two forms over the same GET request. The first returns
 * an RxJava Observable for reactive callers. The second returns a Retrofit Call that the caller
 * executes or enqueues itself. Each argument becomes a URL query parameter, and Retrofit leaves
 * out any parameter whose argument is null.
 */
package com.galmetra.android.kxtx.search.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.search.domain.SearchResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchService {

    @GET("ms/newIndex/search.do")
    Observable<ResponseModel<SearchResult>> search(@Query("pageNo") Integer pageNo,
                                                   @Query("pageSize") Integer pageSize,
                                                   @Query("searchType") String searchType,
                                                   @Query("keyword") String keyword);

    @GET("ms/newIndex/search.do")
    Call<ResponseModel<SearchResult>> searchCall(@Query("pageNo") Integer pageNo,
                                                   @Query("pageSize") Integer pageSize,
                                                   @Query("searchType") String searchType,
                                                   @Query("keyword") String keyword);
}
