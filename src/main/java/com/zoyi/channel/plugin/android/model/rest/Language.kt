/*
 * A language code paired with the name shown for it.
 */
package com.zoyi.channel.plugin.android.model.rest

data class Language(val code: String?, val localizedName: String?)
