/*
 * Checks the shared helpers for times, prices and JSON reading. The time rules parse a text by the
 * pattern its time part fits, shift it by a zone in hours, and format dates in the user's zone.
 * The price rules group thousands and read grouped text back. The JSON rules turn null or absent
 * values into 0 or an empty string.
 */
package com.ellalor.ecore.utils

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UtilsRulesTest {

    @Test
    fun timeIsReadWithThePatternOfItsTimePartThenShiftedByTheZone() {
        // Seven hours in milliseconds: 7 × 3,600,000 = 25,200,000.
        val hours7 = 7 * 60 * 60 * 1000L
        assertEquals(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-01-02 10:30:45")!!.time + hours7,
            TimeUtils.getMilisecondsByTimeZone(7, "2024-01-02 10:30:45")
        )
        assertEquals(
            SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-01-02 10:30")!!.time + hours7,
            TimeUtils.getMilisecondsByTimeZone(7, "2024-01-02 10:30")
        )
        // A date with no time part at zone 0 is read with no shift.
        assertEquals(
            SimpleDateFormat("yyyy-MM-dd").parse("2024-01-02")!!.time,
            TimeUtils.getMilisecondsByTimeZone(0, "2024-01-02")
        )
    }

    @Test
    fun datesAreFormattedInTheUsersZone() {
        val utc20h = 1704139200000L // 2024-01-01 20:00 UTC
        // 20:00 UTC plus 7 hours is 03:00 on 2 Jan; at zone 0 it stays 1 Jan.
        assertEquals("2024-01-02", TimeUtils.getStringDateYMD(utc20h, 7))
        assertEquals("2024-01-01", TimeUtils.getStringDateYMD(utc20h, 0))
        // 21:00 UTC on 31 Jan plus 7 hours is 04:00 on 1 Feb, so the month, counted from 1, is 2.
        assertEquals(2, TimeUtils.getStringMonth(1706734800000L, 7)) // 2024-01-31 21:00 UTC
        assertEquals("2024-03-05 14:20", TimeUtils.getStringDateYMDFromDMY("05/03/2024 14:20"))
    }

    @Test
    fun pricesGroupThousandsAndReadBack() {
        // Rounds to at most two decimals and drops them when zero, so 12.0 prints as "12".
        assertEquals("1,234,567.89", PriceUtils.formatDecimal(1234567.891))
        assertEquals("12", PriceUtils.formatDecimal(12.0))
        assertEquals(1234567.89, PriceUtils.convertToPrice("1,234,567.89"), 0.0)
        // 2.341 gives 2.35, so the rounding goes up at the second decimal.
        assertEquals(2.35, roundOffDecimal(2.341)!!, 0.0)
    }

    @Test(expected = NumberFormatException::class)
    fun aPriceThatIsNoNumberThrows() {
        PriceUtils.convertToPrice("12a")
    }

    @Test
    fun missingAndNullJsonValuesReadAsEmpty() {
        val json = JsonParser.parseString("""{"n":null,"l":12,"s":"x","i":3}""").asJsonObject
        // A JSON null and an absent key both read as 0.
        assertEquals(0L, longCheckNull(json, "n"))
        assertEquals(0L, longCheckNull(json, "absent"))
        assertEquals(12L, longCheckNull(json, "l"))
        assertEquals("", stringCheckNull(json, "n"))
        assertEquals("x", stringCheckNull(json, "s"))
        assertEquals(0, intCheckNull(json, "absent"))
        assertEquals(3, intCheckNull(json, "i"))
        assertEquals("", stringCheckNull(null as String?))
    }
}
