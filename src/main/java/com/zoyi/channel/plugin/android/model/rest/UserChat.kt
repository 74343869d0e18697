/*
 * A chat's handling type and team id, both optional.
 */
package com.zoyi.channel.plugin.android.model.rest

data class UserChat(val handlingType: String? = null, val teamId: String? = null)
