package com.galmetra.android.kxtx.dis.api;

import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.dis.domain.DiscoveryActInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * <p>远程调用接口：发现</p>
 *
 */
public interface DiscoverService {

    /**
     * Description: 获取发现活动列表，接口为：loadDiscoverActivity
     * @param page 页码
     * @param pageSize 分页大小
     * @return 发现活动列表
     */
    @GET("ms/mobile/loadDiscoverActivity.do")
    Call<ResponseModel<List<DiscoveryActInfo>>> loadDiscoverActivity (@Query("pageNo") Integer page,
                                                                      @Query("pageSize") Integer pageSize);

}
