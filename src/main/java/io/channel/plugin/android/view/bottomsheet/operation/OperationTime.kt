/*
 * One row of operation times: day names and their range text, e.g. "Mon, Tue" with "09:00 -
 * 18:30".
 */
package io.channel.plugin.android.view.bottomsheet.operation

data class OperationTime(val dayOfWeek: String, val timeRange: String)
