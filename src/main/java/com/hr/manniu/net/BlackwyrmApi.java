/*
 * Builds the single Retrofit instance for the network power service, with Gson conversion and
 * RxJava 2 call adapters. An OkHttp interceptor moves each request onto the current BASE_URL, so
 * the base can change at runtime even though Retrofit fixed its own base when built.
 */
package com.hr.manniu.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全网算力服务的 Retrofit
 */
public class BlackwyrmApi {

    /**
     * 服务地址，以 / 结尾；每次请求时读取，改了之后的请求即发往新地址
     */
    public static String BASE_URL = "https://blackwyrm.example/";

    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Example: if BASE_URL's path is /v1/ and the request path is /api/power,
                    // substring(1) drops the leading slash and the new path becomes /v1/api/power;
                    // the query is copied unchanged.
                    HttpUrl url = HttpUrl.get(BASE_URL).newBuilder()
                            .encodedPath(HttpUrl.get(BASE_URL).encodedPath() + request.url().encodedPath().substring(1))
                            .encodedQuery(request.url().encodedQuery())
                            .build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            }).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();
}
