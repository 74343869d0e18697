/*
 * Operations and teams as maps. A team's channelOperationId keys into channelOperations, which is
 * how a chat's team leads to its operation.
 */
package io.channel.plugin.android.store

import com.zoyi.channel.plugin.android.store.State
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.model.api.Team

object ChannelOperationStore {
    /** By operation id. */
    val channelOperations = State<Map<String, ChannelOperation>>()
    fun get() = this
}

object TeamStore {
    /** By team id. */
    val teams = State<Map<String, Team>>()
    fun get() = this
}
