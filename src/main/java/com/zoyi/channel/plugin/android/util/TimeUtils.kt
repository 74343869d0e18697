package com.zoyi.channel.plugin.android.util

import io.channel.plugin.android.model.api.OperationTimeRange

object TimeUtils {

    /** Server time less device time, in milliseconds. */
    private var serverTimeOffset = 0L

    fun setServerTime(serverTime: Long) {
        serverTimeOffset = serverTime - System.currentTimeMillis()
    }

    /** The device time corrected by the server clock. */
    fun getCurrentTime(): Long = System.currentTimeMillis() + serverTimeOffset

    /** "HH:mm - HH:mm" from the range's minutes of the day. */
    fun getTimeRangeString(range: OperationTimeRange): String =
        "%02d:%02d - %02d:%02d".format(range.from / 60, range.from % 60, range.to / 60, range.to % 60)
}
