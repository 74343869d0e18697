/*
 * Process-wide singletons, each owning State objects that responses write and views and
 * interceptors read; get returns the object itself. They outlive any one screen or test, so a
 * value stays until it is set again.
 */
package com.zoyi.channel.plugin.android.store

import com.zoyi.channel.plugin.android.model.rest.Channel
import com.zoyi.channel.plugin.android.model.rest.User
import io.channel.plugin.android.model.api.Manager
import io.channel.plugin.android.model.api.WorkflowEntry

object GlobalStore {
    /**
     * When null, requests carry no x-session header.
     */
    val jwt = State<String>()
    fun get() = this
}

object ManagerStore {
    /**
     * Starts empty; each operators response appends to it rather than replacing it.
     */
    val operators = ListState<Manager>()
    fun get() = this
}

object ChannelStore {
    val channelState = State<Channel>()
    fun get() = this
}

object SettingsStore {
    /** The language code, e.g. "en". */
    val language = State<String>()
    fun get() = this
}

object UserStore {
    val user = State<User>()
    fun get() = this
}

object WorkflowEntryStore {
    val workflowEntry = State<WorkflowEntry>()
    fun get() = this
}
