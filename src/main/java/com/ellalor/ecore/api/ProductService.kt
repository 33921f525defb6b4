/*
 * Builds Retrofit instances for a given base URL, with Gson body conversion and RxJava 2 adapters
 * so interface methods can return reactive types.
 */
package com.ellalor.ecore.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ProductService {
    /**
     * Each call creates a new OkHttp client as well; Retrofit rejects a base URL whose path lacks
     * a trailing slash.
     */
    fun getRetrofit(baseUrl : String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun okHttpClient() : OkHttpClient {

        return OkHttpClient
            .Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60,TimeUnit.SECONDS)
            .build()
    }
}
