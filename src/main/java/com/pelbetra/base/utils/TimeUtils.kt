/*
 * Formats durations as clock-style timer text and turns a past date into a short, localized "time
 * ago" label. Both helpers are stateless companion functions: the timer one works only on
 * arithmetic, while the relative one reads the current clock and picks a string resource through
 * the given Context.
 */
package com.pelbetra.base.utils

import android.content.Context
import com.pelbetra.base.R
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class TimeUtils {
    companion object {
        fun formatTimerStringFromSeconds(period: Long, timeUnit: TimeUnit = TimeUnit.SECONDS): String {
            // Hours are not zero-padded and not wrapped at 24, while minutes and seconds always
            // are. For example, 3725 s gives 1 hour, (62 % 60) = 2 minutes and 5 seconds, which
            // yields "1:02:05", and 65 s gives "01:05".
            val seconds = timeUnit.toSeconds(period)
            val hours = seconds/3600
            val minutes = (seconds/60)%60
            val remainingSeconds = seconds%60
            return "${ if (hours > 0) "$hours:" else "" }${ if (minutes > 9) minutes.toString() else "0$minutes"}:${ if (remainingSeconds > 9) remainingSeconds.toString() else "0$remainingSeconds" }"
        }

        fun formatShortFromFromDate(context: Context, date: DateTime): String {
            val now = DateTime.now()
            // Units are checked from largest to smallest, and the first non-zero unit wins, with
            // months as 30 days and years as 365 days. For example, 45 days gives months = 1 and
            // "1 month"-style text, while 10 days gives weeks = 1. A future date gives a negative
            // diff, so every unit is at most zero and the "now" string is returned.
            val diff = now.millis - date.millis

            val years = TimeUnit.MILLISECONDS.toDays(diff)/365
            val months = TimeUnit.MILLISECONDS.toDays(diff)/30
            val weeks = TimeUnit.MILLISECONDS.toDays(diff)/7
            val days = TimeUnit.MILLISECONDS.toDays(diff)
            val hours = TimeUnit.MILLISECONDS.toHours(diff)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)

            return when {
                years > 0 -> context.getString(R.string.time_utils_short_format_years, years)
                months > 0 -> context.getString(R.string.time_utils_short_format_months, months)
                weeks > 0 -> context.getString(R.string.time_utils_short_format_weeks, weeks)
                days > 0 -> context.getString(R.string.time_utils_short_format_days, days)
                hours > 0 -> context.getString(R.string.time_utils_short_format_hours, hours)
                minutes > 0 -> context.getString(R.string.time_utils_short_format_minutes, minutes)
                else -> context.getString(R.string.time_utils_short_format_now)
            }
        }
    }
}
