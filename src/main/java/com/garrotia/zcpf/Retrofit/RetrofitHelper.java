/*
 * Builds Retrofit service proxies for the app's IRetrofitService API. One lazily created instance
 * holds a shared OkHttp client and a Gson converter that reads and writes dates as "yyyy-MM-dd
 * HH:mm:ss". RxJava call adapters let service methods return Observables. Every getServer call
 * builds a new Retrofit against MyApplication.BootUrl as it stands at that moment.
 */
package com.garrotia.zcpf.Retrofit;

import android.content.Context;

import com.garrotia.zcpf.Application.MyApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求帮助类（单例）：共用一个 OkHttp 客户端和 Gson 转换器，
 * getServer 每次按当时的 MyApplication.BootUrl 建立接口。
 */
public class RetrofitHelper {
    private static RetrofitHelper m_Instance = null;

    /**
     * Reused by every service getServer creates, so connection pools are shared.
     */
    private OkHttpClient m_Client = new OkHttpClient();
    //日期格式与服务器一致，收发相同
    private Gson m_Gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * Built once from m_Gson, so every service parses and formats dates the same way.
     */
    private GsonConverterFactory m_Factory = GsonConverterFactory.create(m_Gson);

    private RetrofitHelper() {
    }

    /**
     * synchronized keeps the lazy creation to one instance under concurrent first calls.
     */
    public static synchronized RetrofitHelper getInstance(Context context) {
        if (m_Instance == null) {
            m_Instance = new RetrofitHelper();
        }
        return m_Instance;
    }

    /**
     * Because baseUrl is read on each call, a change to BootUrl affects only services created
     * after it; a proxy already held keeps its old URL.
     */
    public IRetrofitService getServer() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.BootUrl)
                .client(m_Client)
                .addConverterFactory(m_Factory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(IRetrofitService.class);
    }
}
