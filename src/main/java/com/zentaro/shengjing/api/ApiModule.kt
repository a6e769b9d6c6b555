/*
 * Dagger module for the network stack: the client and base URL feed Retrofit, which builds
 * ApiService with Gson parsing and LiveData-returning calls.
 */
package com.zentaro.shengjing.api

import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
class ApiModule {

    @Singleton
    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        // A connect fails after 15 seconds, and a read fails when 30 seconds pass without data.
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * 后端地址：系统属性 shengjing.baseUrl，默认本机
     */
    @Provides
    fun provideBaseUrl(): String {
        // Retrofit rejects a base URL that does not end in a slash, so a value set through the
        // property needs one.
        return System.getProperty("shengjing.baseUrl", "http://127.0.0.1:8360/")
    }

    @Singleton
    @Provides
    fun provideRetrofit(client: OkHttpClient, baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
    }

    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}
