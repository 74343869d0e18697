/*
 * The user's language code, profile map, and contact and unsubscribe flags.
 */
package com.zoyi.channel.plugin.android.model.rest

data class User(
    val language: String? = null,
    val profile: Map<String, Any?>? = null,
    val isMobileNumberQualified: Boolean = false,
    val isEmailQualified: Boolean = false,
    val unsubscribeTexting: Boolean = false,
    val unsubscribeEmail: Boolean = false
) {
    /**
     * Null when there is no profile or the key is absent.
     */
    fun getProfileValue(key: String): Any? = profile?.get(key)
}
