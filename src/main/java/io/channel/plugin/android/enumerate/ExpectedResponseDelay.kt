/*
 * Maps the server's response-delay strings to constants; "overADay" becomes OVER_A_DAY.
 */
package io.channel.plugin.android.enumerate

enum class ExpectedResponseDelay(val value: String) {
    INSTANT("instant"),
    DELAYED("delayed"),
    OVER_A_DAY("overADay");

    companion object {
        /** Null for an unknown value. */
        fun fromValue(value: String?) = entries.firstOrNull { it.value == value }
    }
}
