package com.hr.manniu.net;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全网算力服务的 Retrofit
 */
public class BlackwyrmApi {

    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://blackwyrm.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build();
}
