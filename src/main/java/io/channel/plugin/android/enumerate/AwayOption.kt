/*
 * Maps the server's away-option strings, which ChannelOperation keeps raw, to constants.
 */
package io.channel.plugin.android.enumerate

enum class AwayOption(val value: String) {
    ACTIVE("active"),
    DISABLED("disabled");

    companion object {
        /** Null for an unknown value. */
        fun fromValue(value: String?) = entries.firstOrNull { it.value == value }
    }
}
