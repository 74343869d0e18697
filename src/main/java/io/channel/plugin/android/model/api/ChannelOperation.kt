/*
 * Operation settings as the server sends them, with the away option and response delay kept as raw
 * strings for the enums to parse. OperationTimeRange and Holiday hold the schedule and the days
 * off.
 */
package io.channel.plugin.android.model.api

/**
 * Every field has a default, so a caller names only what it needs.
 */
data class ChannelOperation(
    val defaultOperation: Boolean = false,
    val operationTimeScheduling: Boolean = false,
    val inOperation: Boolean = false,
    val awayOption: String? = null,
    val expectedResponseDelay: String? = null,
    val nextOperatingAt: Long? = null,
    val timeZone: String? = null,
    val operationTimeRanges: List<OperationTimeRange>? = null,
    val holidays: List<Holiday>? = null,
    val todayHoliday: Boolean = false
)

/**
 * Days like "mon"; [from] and [to] are minutes of the day.
 */
data class OperationTimeRange(val dayOfWeeks: List<String>, val from: Int, val to: Int) {
    /**
     * Capitalizes each day's first letter: "mon" and "tue" give "Mon, Tue".
     */
    val dayOfWeeksMessage: String
        get() = dayOfWeeks.joinToString(", ") { it.replaceFirstChar(Char::uppercaseChar) }
}

/** [date] is "yyyy-MM-dd". */
data class Holiday(val date: String)
