package com.ellalor.ecore.utils

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TinyDBTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun sessionValuesOutliveTheInstanceAndMissingKeysReadEmpty() {
        TinyDB(context).apply {
            putString("ACCESS_TOKEN", "abc")
            putLong("ORG", 42L)
            putInt("USER_TIME_ZONE", 7)
            putBoolean("CHECKORG", true)
        }
        val db = TinyDB(context)
        assertEquals("abc", db.getString("ACCESS_TOKEN"))
        assertEquals(42L, db.getLong("ORG", 0L))
        assertEquals(7, db.getInt("USER_TIME_ZONE"))
        assertTrue(db.getBoolean("CHECKORG"))

        assertEquals("", db.getString("REFRESH_TOKEN"))
        assertEquals(5L, db.getLong("ORGPARENT", 5L))
        assertEquals(0, db.getInt("USER_ROLE"))
        assertFalse(db.getBoolean("REMEMBER_PASSWORD"))
    }

    @Test
    fun clearForgetsTheSession() {
        val db = TinyDB(context)
        db.putString("ACCESS_TOKEN", "abc")
        db.putLong("ORG", 42L)
        db.clear()
        assertEquals("", TinyDB(context).getString("ACCESS_TOKEN"))
        assertEquals(0L, TinyDB(context).getLong("ORG", 0L))
    }
}
