/*
 * Dagger module that supplies app-wide singletons. These are the TinyDB store, the main-thread and
 * io RxJava schedulers, an OkHttp client, a lenient Gson, and five Retrofit ApiService instances
 * told apart by @Named qualifiers. Each ApiService is built against its own base URL, which
 * backendUrl may redirect at runtime through a system property. The Gson-backed services parse
 * JSON, while gen_pdf has only the scalars converter.
 */
package com.ellalor.ecore.di.module

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.app.MyApplication
import com.ellalor.ecore.utils.TinyDB
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class ApplicationModule(application: MyApplication) {
    /**
     * Created once when the module is constructed, so every injection of TinyDB gets this same
     * object.
     */
    private val tinyDB: TinyDB = TinyDB(application)

    @Provides
    @Singleton
    fun tinyDB(): TinyDB {
        return tinyDB
    }

    @Provides
    @Named("ui_thread")
    @Singleton
    fun uiThread(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    /**
     * Schedulers.io() is backed by a growing thread pool suited to blocking disk and network work.
     */
    @Provides
    @Named("executor_thread")
    @Singleton
    fun executorThread(): Scheduler {
        return Schedulers.io()
    }

    @Provides
    @Singleton
    // The internal providers keep the JVM names that the checked-in factories
    // (ApplicationModule_*$app_releaseFactory) call.
    @JvmName("provideOkHttpClient\$app_release")
    internal fun provideOkHttpClient(): OkHttpClient {
        // Connect and read timeouts are both 600 seconds, so a stalled request can wait up to ten
        // minutes in each phase before failing.
        return OkHttpClient.Builder().connectTimeout(
            600L, java.util.concurrent.TimeUnit.SECONDS
        ).readTimeout(600L, java.util.concurrent.TimeUnit.SECONDS).build()
    }

    @Provides
    @Singleton
    @JvmName("provideGson\$app_release")
    internal fun provideGson(): Gson {
        // Lenient mode lets Gson accept malformed JSON, such as unquoted names, without throwing.
        return GsonBuilder().setLenient().create()
    }

    @Provides
    @Named("inos")
    @Singleton
    @JvmName("provideApiServiceInos\$app_release")
    internal fun provideApiServiceInos(): ApiService {
        // Calls provideOkHttpClient() and provideGson() directly, so this Retrofit uses a client
        // and Gson built here rather than the Dagger singletons. createAsync makes calls run
        // through OkHttp's asynchronous enqueue.
        return Retrofit.Builder().baseUrl(backendUrl("https://account.backend.example/"))
            .client(provideOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(provideGson()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).build()
            .create(ApiService::class.java)
    }

    @Provides
    @Named("skycic")
    @Singleton
    @JvmName("provideApiServiceSkycic\$app_release")
    internal fun provideApiServiceSkycic(): ApiService {
        return Retrofit.Builder().baseUrl(backendUrl("https://cloud.backend.example"))
            .client(provideOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(provideGson()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).build()
            .create(ApiService::class.java)
    }

    @Provides
    @Named("mobile_gate")
    @Singleton
    @JvmName("provideApiService\$app_release")
    internal fun provideApiService(): ApiService {
        return Retrofit.Builder().baseUrl(backendUrl("https://mobile.backend.example/gate/"))
            .client(provideOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(provideGson()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).build()
            .create(ApiService::class.java)
    }

    @Provides
    @Named("mail_gate")
    @Singleton
    @JvmName("provideApiServiceMailGate\$app_release")
    internal fun provideApiServiceMailGate(): ApiService {
        return Retrofit.Builder().baseUrl(backendUrl("http://mail.backend.example/"))
            .client(provideOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(provideGson()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).build()
            .create(ApiService::class.java)
    }

    @Provides
    @Named("gen_pdf")
    @Singleton
    @JvmName("provideApiServicePDF\$app_release")
    internal fun provideApiServicePDF(): ApiService {
        // No Gson converter is added, so its endpoints can only use String, primitive or raw body
        // types.
        return Retrofit.Builder().baseUrl(backendUrl("https://report.backend.example/"))
            .client(provideOkHttpClient())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).build()
            .create(ApiService::class.java)
    }
}

/**
 * A base URL as given, or, when the system property `ecore.backend` is set (e.g.
 * http://127.0.0.1:8080, the back-end stand-in), `<ecore.backend>/<host>/<path>/` on that server,
 * ending in a slash as Retrofit needs, so that one server tells the hosts apart by path.
 */
fun backendUrl(url: String): String {
    val backend = System.getProperty("ecore.backend") ?: return url
    return backend.trimEnd('/') + "/" + url.substringAfter("://").trimEnd('/') + "/"
}
