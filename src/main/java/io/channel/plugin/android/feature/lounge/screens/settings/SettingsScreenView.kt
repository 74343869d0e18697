/*
 * The settings screen's language name and its two unsubscribe flags.
 */
package io.channel.plugin.android.feature.lounge.screens.settings

class SettingsScreenView {
    data class State(val language: String?, val unsubscribeTexting: Boolean, val unsubscribeEmail: Boolean)
}
