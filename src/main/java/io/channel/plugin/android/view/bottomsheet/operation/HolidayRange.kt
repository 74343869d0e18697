package io.channel.plugin.android.view.bottomsheet.operation

import com.zoyi.channel.plugin.android.util.TimeUtils
import io.channel.plugin.android.model.api.Holiday
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** Dates are "yyyy-MM-dd"; both ends are holidays. */
data class HolidayRange(val from: String, val to: String, val isToday: Boolean) {

    companion object {
        /**
         * The dates sorted, consecutive days merged. A range is today's when [todayHoliday] and it
         * holds today's date in [timeZone] (UTC when null), by the server-corrected clock.
         */
        fun fromHolidays(holidays: List<Holiday>, todayHoliday: Boolean, timeZone: String?): List<HolidayRange> {
            val today = Instant.ofEpochMilli(TimeUtils.getCurrentTime()).atZone(ZoneId.of(timeZone ?: "UTC")).toLocalDate()
            val ranges = mutableListOf<ClosedRange<LocalDate>>()
            holidays.map { LocalDate.parse(it.date) }.sorted().forEach { date ->
                val last = ranges.lastOrNull()
                if (last != null && date <= last.endInclusive.plusDays(1)) {
                    ranges[ranges.lastIndex] = last.start..date
                } else {
                    ranges.add(date..date)
                }
            }
            return ranges.map { HolidayRange(it.start.toString(), it.endInclusive.toString(), todayHoliday && today in it) }
        }
    }
}
