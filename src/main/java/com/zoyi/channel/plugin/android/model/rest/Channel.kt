/*
 * Channel settings with every field defaulted, so a caller sets only what it needs.
 */
package com.zoyi.channel.plugin.android.model.rest

data class Channel(
    val name: String? = null,
    val homepageUrl: String? = null,
    val showOperatorProfile: Boolean = false,
    val followUpTexting: Boolean = false,
    val followUpEmail: Boolean = false,
    val followUpAskName: Boolean = false
) {
    /**
     * Asking for the name alone does not make follow-up active.
     */
    val isFollowUpActive: Boolean
        get() = followUpTexting || followUpEmail
}
