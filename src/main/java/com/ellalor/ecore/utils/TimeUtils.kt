/*
 * Converts between epoch milliseconds and date strings built from fixed SimpleDateFormat patterns,
 * and builds start/end string pairs for reporting ranges such as today, this week and last month
 * from the current clock. The range helpers format a date and then append 00:00:00 or 23:59:59 to
 * it. The day-count helpers instead return two bare dates. Formatters given an hour offset build a
 * "GMT+7"-style zone, while the others use the device's default zone. Each call creates its own
 * SimpleDateFormat, so the two regexes are the only state the object keeps.
 */
package com.ellalor.ecore.utils

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object TimeUtils {
    // Picks the parse pattern in longTimeFromYMDHHMMByTimeZone0 by the time part present
    private var regexHHMM = Regex(".*([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]")
    /**
     * Kotlin's matches tests the whole string. The leading .* lets any date text come before the
     * time.
     */
    private var regexHHMMSS = Regex(".*([0-9]|0[0-9]|1[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9]")

    /**
     * Only the Calendar's instant is used. The date is formatted in the device's default zone, not
     * in the Calendar's own zone.
     */
    fun getStringDateYMD(calendar: Calendar): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val netDate = Date()
        netDate.time = calendar.timeInMillis
        return sdf.format(netDate)
    }

    fun getStringDateYM(calendar: Calendar): String {
        val sdf = SimpleDateFormat("yyyy-MM")
        val netDate = Date()
        netDate.time = calendar.timeInMillis
        return sdf.format(netDate)
    }

    fun getStringDateYMD(time: Long): String {
        val netDate = Date()
        netDate.time = time
        Log.d("TIMELOG",netDate.time.toString())
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(netDate)
    }

    /**
     * A call with a single Long argument resolves to the one-parameter overload above, not to this
     * one with its default of 7. Only an explicit second argument reaches this version.
     */
    fun getStringDateYMD(time: Long, timeZone: Int = 7): String {
        val netDate = Date()
        netDate.time = time
        Log.d("TIMELOG",netDate.time.toString())
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // The offset becomes a signed custom zone ID, for example 7 gives "GMT+7", -5 gives
        // "GMT-5" and 0 gives "GMT+0".
        sdf.timeZone = TimeZone.getTimeZone(String.format("GMT%+d", timeZone))
        return sdf.format(netDate)
    }

    /**
     * Parsing and formatting both use the device zone, so the date is normalised rather than
     * shifted. Because parsing is lenient, "2024-1-5" gives "2024-01-05" and "2024-02-30" rolls
     * over to "2024-03-01".
     */
    fun getStringDateYMD(time: String): String {
        return getStringDateYMD(
            (SimpleDateFormat("yyyy-MM-dd")
                .parse(time) ?: Date(0L)).time
        )
    }

    /**
     * The result has 14 digits with no separators, for example 20240105093000.
     */
    fun getStringDateYMDHHMMSS(time: Long): String {
        val netDate = Date()
        netDate.time = time
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        return sdf.format(netDate)
    }

    fun getStringDateYMDHHMM(time: Long): String {
        val netDate = Date()
        netDate.time = time
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf.format(netDate)
    }

    fun getStringDateYMDHMS(time: Long): String {
        val netDate = Date()
        netDate.time = time
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(netDate)
    }

    /**
     * Both formats use the device zone, so the wall-clock time is kept: "05/01/2024 09:30" becomes
     * "2024-01-05 09:30". Text that cannot be parsed makes parse throw ParseException.
     */
    @Throws(ParseException::class)
    fun getStringDateYMDFromDMY(time: String): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm")
            .format(SimpleDateFormat("dd/MM/yyyy HH:mm").parse(time) ?: Date(0L))
    }

    /**
     * The input is expected as dd/MM/yyyy HH:mm and is read in the device's default zone.
     */
    fun longTimeYMDHHMM(time: String): Long {
        return (SimpleDateFormat("dd/MM/yyyy HH:mm").parse(time) ?: Date(0L)).time
    }

    fun longTimeYMD(time: String): Long {
        return (SimpleDateFormat("yyyy-MM-dd").parse(time) ?: Date(0L)).time
    }

    /**
     * The string is read in the device zone, and then whole hours are added. For example, timeZone
     * 7 adds 25,200,000 ms.
     */
    fun getMilisecondsByTimeZone(timeZone: Int, time: String): Long {
        return (longTimeFromYMDHHMMByTimeZone0(time) + (timeZone * 60 * 60 * 1000))
    }

    /**
     * The date is taken at the given offset. For instance, at 20:00 UTC with offset 7 it is
     * already the next calendar day.
     */
    fun today(timeZone: Int = 7): ArrayList<String> {
        val res = ArrayList<String>()
        val calendar = Calendar.getInstance()
        val dateFormat = getStringDateYMD(calendar.timeInMillis, timeZone)
        res.add("$dateFormat 00:00:00")
        res.add("$dateFormat 23:59:59")
        return res
    }

    fun yesterday(timeZone: Int = 7): ArrayList<String> {
        val res = ArrayList<String>()
        val calendar = Calendar.getInstance()
        // The day is subtracted in the device zone before the result is formatted at the offset.
        calendar.add(Calendar.DATE, -1)
        val dateFormat = getStringDateYMD(calendar.timeInMillis, timeZone)
        res.add("$dateFormat 00:00:00")
        res.add("$dateFormat 23:59:59")
        return res
    }

    /**
     * Unlike the range helpers, this returns one string: the current time one day ahead, formatted
     * to the minute in the offset zone.
     */
    fun tomorrowday(timeZone: Int = 7): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val date = calendar.time
        sdf.timeZone = TimeZone.getTimeZone(String.format("GMT%+d", timeZone))
        return sdf.format(date)
    }


    fun thisWeek(timeZone: Int = 7): ArrayList<String> {
        val res = ArrayList<String>()
        val calendar = Calendar.getInstance()
        // The first day of the week must be set before DAY_OF_WEEK. Then Sunday resolves to the
        // end of the same Monday-based week, so Wednesday 2024-01-10 gives 2024-01-08 to
        // 2024-01-14.
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val fromDate = getStringDateYMD(calendar.timeInMillis)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val toDate = getStringDateYMD(calendar.timeInMillis)
        Log.d("TIMEUTILSLOG", "fromDate: $fromDate 00:00:00")
        Log.d("TIMEUTILSLOG", "toDate: $toDate 23:59:59")
        res.add("$fromDate 00:00:00")
        res.add("$toDate 23:59:59")
        return res
    }

    fun lastWeek(timeZone: Int = 7): ArrayList<String> {
        val res = ArrayList<String>()
        val calendar = Calendar.getInstance()
        // The calendar moves back one week first, so the Monday and Sunday set below fall in the
        // previous Monday-based week.
        calendar.add(Calendar.WEEK_OF_YEAR, -1)
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val fromDate = getStringDateYMD(calendar.timeInMillis)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        val toDate = getStringDateYMD(calendar.timeInMillis)
        Log.d("TIMEUTILSLOG", "fromDate: $fromDate 00:00:00")
        Log.d("TIMEUTILSLOG", "toDate: $toDate 23:59:59")
        res.add("$fromDate 00:00:00")
        res.add("$toDate 23:59:59")
        return res
    }

    fun last7Days(timeZone: Int = 7): ArrayList<String> {
        val res = ArrayList<String>()
        val calendar = Calendar.getInstance()
        val toDate = getStringDateYMD(calendar.timeInMillis, timeZone)
        // Going back 6 days gives a span of 7 calendar dates, counting today.
        res.add(getStringDateYMD(calendar.timeInMillis - 6 * 24 * 60 * 60 * 1000, timeZone))
        res.add(toDate)
        return res
    }

    fun last2Days(timeZone: Int = 7): ArrayList<String> {
        val res = ArrayList<String>()
        val calendar = Calendar.getInstance()
        val toDate = getStringDateYMD(calendar.timeInMillis, timeZone)
        res.add(getStringDateYMD(calendar.timeInMillis - 1 * 24 * 60 * 60 * 1000, timeZone))
        res.add(toDate)
        return res
    }

    fun last30Days(timeZone: Int = 7): ArrayList<String> {
        val res = ArrayList<String>()
        val calendar = Calendar.getInstance()
        val toDate = getStringDateYMD(calendar.timeInMillis)
        // Going back 9+10+10 = 29 days gives a span of 30 dates, counting today. Each Int term is
        // subtracted from the Long on its own. A single 30-day Int product (2,592,000,000) would
        // overflow Int.
        res.add(getStringDateYMD(calendar.timeInMillis - 9 * 24 * 60 * 60 * 1000 - 10 * 24 * 60 * 60 * 1000 - 10 * 24 * 60 * 60 * 1000))
        res.add(toDate)
        return res
    }

    fun last31Days(timeZone: Int = 7): ArrayList<String> {
        val res = ArrayList<String>()
        val calendar = Calendar.getInstance()
        val toDate = getStringDateYMD(calendar.timeInMillis)
        // Going back 30 days in three 10-day Int terms gives a span of 31 dates, counting today.
        res.add(getStringDateYMD(calendar.timeInMillis - 10 * 24 * 60 * 60 * 1000 - 10 * 24 * 60 * 60 * 1000 - 10 * 24 * 60 * 60 * 1000))
        res.add(toDate)
        return res
    }

    fun thisMonth(timeZone: Int = 7): ArrayList<String> {
        val res = ArrayList<String>()
        val calendar = Calendar.getInstance()
        // The actual min and max follow the month length, so February 2024 gives 2024-02-01 to
        // 2024-02-29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        val fromDate = getStringDateYMD(calendar.timeInMillis)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val toDate = getStringDateYMD(calendar.timeInMillis)
        Log.d("TIMEUTILSLOG", "fromDate: $fromDate 00:00:00")
        Log.d("TIMEUTILSLOG", "toDate: $toDate 23:59:59")
        res.add("$fromDate 00:00:00")
        res.add("$toDate 23:59:59")
        return res
    }

    fun lastMonth(timeZone: Int = 7): ArrayList<String> {
        val res = ArrayList<String>()

        // cals supplies the previous month's day range. Each of the other calendars moves back a
        // month by itself before its day is set. For example, on 2024-03-31 the move back clamps
        // to 2024-02-29, and the maximum of 29 keeps it there.
        val cals = Calendar.getInstance()
        cals.add(Calendar.MONTH, -1)

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        calendar.set(Calendar.DAY_OF_MONTH, cals.getActualMinimum(Calendar.DAY_OF_MONTH))
        val fromDate = getStringDateYMD(calendar.timeInMillis)

        val calendars = Calendar.getInstance()
        calendars.add(Calendar.MONTH, -1)
        calendars.set(Calendar.DAY_OF_MONTH, cals.getActualMaximum(Calendar.DAY_OF_MONTH))
        val toDate = getStringDateYMD(calendars.timeInMillis)
        Log.d("TIMEUTILSLOG", "fromDate: $fromDate 00:00:00")
        Log.d("TIMEUTILSLOG", "toDate: $toDate 23:59:59")
        res.add("$fromDate 00:00:00")
        res.add("$toDate 23:59:59")
        return res
    }

    /**
     * Only the year is computed. The first and last days are always January 1 and December 31.
     */
    fun thisYear(timeZone: Int = 7) = ArrayList<String>().apply {
        val thisYear = getStringYear(System.currentTimeMillis())
        add("$thisYear-01-01 00:00:00")
        add("$thisYear-12-31 23:59:59")
    }

    /**
     * Slashes separate the fields here, and the date is in the device's default zone.
     */
    fun getYesterdayDateString(): String {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -1)
        return dateFormat.format(cal.time)
    }

    private fun longTimeFromYMDHHMMByTimeZone0(timeStr: String): Long {
        // The HH:MM:SS check must come first. regexHHMM also matches "2024-01-05 10:20:30" by
        // treating "20:30" as the time, so the shorter pattern would be picked.
        val sdf: SimpleDateFormat = if (regexHHMMSS.matches(timeStr)) {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        } else if (regexHHMM.matches(timeStr)) {
            SimpleDateFormat("yyyy-MM-dd HH:mm")
        } else {
            SimpleDateFormat("yyyy-MM-dd")
        }
        // Parsing uses the device's default zone.
        return (sdf.parse(timeStr) ?: Date(0L)).time
    }

    fun getStringYear(time: Long, timeZone: Int = 7): String {
        val netDate = Date()
        netDate.time = time
        val sdf = SimpleDateFormat("yyyy")
        sdf.timeZone = TimeZone.getTimeZone(String.format("GMT%+d", timeZone))
        return sdf.format(netDate)
    }

    /**
     * The two-digit month is converted to an Int from 1 to 12, so "01" gives 1.
     */
    fun getStringMonth(time: Long, timeZone: Int = 7): Int {
        val netDate = Date()
        netDate.time = time
        val sdf = SimpleDateFormat("MM")
        sdf.timeZone = TimeZone.getTimeZone(String.format("GMT%+d", timeZone))
        return sdf.format(netDate).toInt()
    }
}
