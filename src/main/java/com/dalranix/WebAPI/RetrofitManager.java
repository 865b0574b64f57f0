/*
 * Builds a Retrofit client that converts JSON with Gson and returns RxJava observables, then
 * exposes the ApiService it generates. Each builder() call constructs a new client.
 */
package com.dalranix.WebAPI;

import com.dalranix.tools.ConstantsData;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 构建ApiService，并设置Retrofit
 */

public class RetrofitManager {

    private final ApiService api;

    public static RetrofitManager builder() {
        return new RetrofitManager();
    }

    public ApiService getService(){
        return this.api;
    }

    public  RetrofitManager() {
        // Retrofit rejects a base URL that lacks a trailing slash, so one is appended. This
        // rewrites the shared static value, so it happens once for the whole app.
        if (!ConstantsData.BASE_URL.endsWith("/")){
            ConstantsData.BASE_URL = ConstantsData.BASE_URL+"/";
        }

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//gson转换器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ConstantsData.BASE_URL)
                .build();
        //生成ApiService接口的实例
        api = retrofit.create(ApiService.class);
    }
}
