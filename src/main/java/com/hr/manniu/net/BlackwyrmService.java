package com.hr.manniu.net;

import com.hr.manniu.model.PowerResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 全网算力接口
 */
public interface BlackwyrmService {

    /**
     * 全网算力、有效扇区、区块高度、活跃矿工
     */
    @GET("api/power")
    Call<PowerResponse> getPower();
}
