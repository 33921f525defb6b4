/*
 * Tests TokenRefreshPresenter by itself: a Retrofit ApiService pointed at BackendServer, answers
 * written as files under a temporary folder, and a view that records whichever callback fires.
 * Both schedulers are trampolines, but the Rx call adapter is asynchronous, so each test waits on
 * a one-shot latch that either view callback releases before checking the token, the error text
 * and the recorded request.
 */
package com.ellalor.ecore.main.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.backend.BackendServer
import com.ellalor.ecore.main.mvp.view.TokenRefreshViewPresenter
import com.ellalor.ecore.modules.account.mvp.model.LoginRespone
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Refresh-token sign-in (FirstActivity's start) against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokenRefreshPresenterTest {
    /**
     * A fresh folder per test holds the answer files BackendServer reads.
     */
    @get:Rule
    val data = TemporaryFolder()
    /**
     * Released once by whichever view callback runs first, so a test never waits on both.
     */
    private val done = CountDownLatch(1)
    private var token: LoginRespone? = null
    private var error: String? = null
    private lateinit var presenter: TokenRefreshPresenter

    @Before
    fun start() {
        // The Inos service as ApplicationModule builds it, on the stand-in's address.
        val api = Retrofit.Builder().baseUrl(BackendServer.start(data.root) + "/account.backend.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).build()
            .create(ApiService::class.java)
        // Trampoline schedulers keep subscribe and observe on the calling thread; the HTTP call
        // still completes on OkHttp's thread because createAsync enqueues it.
        presenter = TokenRefreshPresenter(api, Schedulers.trampoline(), Schedulers.trampoline())
        presenter.attachView(object : TokenRefreshViewPresenter {
            override fun getTokenFromRefreshToken(respone: LoginRespone) {
                token = respone
                // Counting down here lets the test thread go on only after the token has been
                // stored.
                done.countDown()
            }

            override fun showError(message: String, error: ErrorData?) {
                this@TokenRefreshPresenterTest.error = message
                // The error path also releases the latch, so a failure ends the wait instead of
                // running out the 10 seconds.
                done.countDown()
            }
        })
    }

    @After
    fun stop() {
        // The presenter's subscriptions are disposed before the server stops.
        presenter.dispose()
        BackendServer.stop()
    }

    /**
     * Writes an answer file under the folder's oauth directory; token.POST.json answers a POST to
     * /oauth/token, and token.POST.status sets its HTTP status.
     */
    private fun answer(name: String, text: String) =
        File(data.root, "oauth").apply { mkdirs() }.resolve(name).writeText(text)

    @Test
    fun aRefreshTokenIsTradedForNewTokens() {
        answer("token.POST.json", """{"access_token":"A2","refresh_token":"R2","expires_in":3600}""")
        presenter.getTokenFromRefreshToken("R1")
        // False here means neither callback ran within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(LoginRespone("A2", "R2", 3600), token)
        val sent = BackendServer.requests().single()
        assertEquals("POST /oauth/token", "${sent.method} ${sent.path}")
        // The body is passed as the failure message, so a wrong form shows what was actually sent.
        assertTrue(sent.body, sent.body.contains("grant_type=refresh_token") && sent.body.contains("refresh_token=R1"))
    }

    @Test
    fun aRefusedRefreshShowsTheLoginFailure() {
        answer("token.POST.json", """{"error":"invalid_grant"}""")
        // With HTTP 401 the JSON body is not turned into tokens; the presenter reports its own
        // sign-in failure text.
        answer("token.POST.status", "401")
        presenter.getTokenFromRefreshToken("expired")
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // The view gets the presenter's fixed message, not the server's invalid_grant error.
        assertEquals("Không thể đăng nhập", error)
        assertEquals(null, token)
    }
}
