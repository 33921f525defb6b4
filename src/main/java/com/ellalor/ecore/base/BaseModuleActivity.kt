/*
 * Module screens share one session countdown: each starts a one-second CountDownTimer from the
 * milliseconds stored in TinyDB and saves the remainder on every tick, so the next screen resumes
 * it.
 */
package com.ellalor.ecore.base

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log

abstract class BaseModuleActivity : BaseActivity() {

    private lateinit var timer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        timer = object :
            CountDownTimer(
                getTinyDB().getLong("TIME_COUNT_DOWN", 0),
                1000
            ) {
            override fun onTick(millisUntilFinished: Long) {
                Log.d("TIMERCOUNTDOENLOG", "" + millisUntilFinished)
                getTinyDB().putLong("TIME_COUNT_DOWN", millisUntilFinished)
            }

            override fun onFinish() {
                // Runs the expiry alert on the UI thread once the stored time is used up.
                runOnUiThread { alertExpireAccessToken() }
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled so a destroyed activity stops saving the countdown.
        timer.cancel()
    }
}
