package com.ellalor.ecore.main

import com.ellalor.ecore.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun refreshTokenStartReachesTheWorkspace() {
        val main = startSignedIn()
        snap(main, "main")
        assertEquals("refresh-0", sent("/oauth/token")[0].body.substringAfter("refresh_token=").substringBefore("&"))
    }
}
