/*
 * A team, pointing to its operation by key in ChannelOperationStore.
 */
package io.channel.plugin.android.model.api

data class Team(val channelOperationId: String?)
