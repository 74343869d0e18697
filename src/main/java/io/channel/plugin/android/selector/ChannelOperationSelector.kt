/*
 * Turns the stored channel operations into display states and callbacks for operation hours, the
 * new-chat permission, the welcome card and a chat's own operation. Each function wraps one to
 * five stores in a Binder and computes its result inside the bind lambda from the values the
 * lambda receives. When the operations map has more than one entry, the channel counts as
 * multi-team, and most functions then skip the single default-operation logic or change it.
 * Otherwise the operation to use is the first map value whose defaultOperation flag is set, and
 * null stands for "none found".
 */
package io.channel.plugin.android.selector

import com.zoyi.channel.plugin.android.bind.Binder
import com.zoyi.channel.plugin.android.model.rest.UserChat
import com.zoyi.channel.plugin.android.store.ChannelStore
import com.zoyi.channel.plugin.android.store.ManagerStore
import com.zoyi.channel.plugin.android.store.SettingsStore
import com.zoyi.channel.plugin.android.store.WorkflowEntryStore
import com.zoyi.channel.plugin.android.store.binder.Binder1
import com.zoyi.channel.plugin.android.store.binder.Binder2
import com.zoyi.channel.plugin.android.store.binder.Binder5
import com.zoyi.channel.plugin.android.util.TimeUtils

import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.feature.lounge.screens.home.view.ManagerWorkingStateView
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.store.TeamStore
import io.channel.plugin.android.view.bottomsheet.operation.HolidayRange
import io.channel.plugin.android.view.bottomsheet.operation.OperationTime
import io.channel.plugin.android.view.button.OperationTimeView

object ChannelOperationSelectorKt {

    /**
     * A map with more than one operation hides the view. Otherwise the default operation picks the
     * state. The language value is received but not read, so it only takes part in the binding.
     */
    internal fun bindOperationTimeViewState(
        action: (OperationTimeView.State) -> Unit
    ): Binder {
        return Binder2(
            ChannelOperationStore.get().channelOperations,
            SettingsStore.get().language
        ).bind { channelOperations, _ ->
            if ((channelOperations?.size ?: 0) > 1) {
                action(OperationTimeView.State.Hidden)
            } else {
                val defaultOperation = channelOperations
                    ?.values
                    ?.firstOrNull { it.defaultOperation }
                action(
                    when {
                        // Scheduling is checked before inOperation. With scheduling true and
                        // inOperation false, the state is still ShowingOperationTime. With no
                        // default operation, both checks fail and the state is Away.
                        defaultOperation?.operationTimeScheduling == true -> OperationTimeView.State.ShowingOperationTime
                        defaultOperation?.inOperation == true -> OperationTimeView.State.Operate24Hours
                        else -> OperationTimeView.State.Away
                    }
                )
            }
        }
    }

    /**
     * Reads only the default operation. When there is none, the callback still runs, with an empty
     * time zone string and empty time and holiday lists.
     */
    internal fun bindDefaultChannelOperationTimes(
        action: (timeZone: String, operationTimes: List<OperationTime>, holidayRanges: List<HolidayRange>) -> Unit
    ): Binder {
        return Binder1(ChannelOperationStore.get().channelOperations).bind { channelOperations ->
            val defaultChannelOperation = channelOperations
                ?.values
                ?.firstOrNull { it.defaultOperation }

            val timeZone = defaultChannelOperation?.timeZone ?: ""
            val operationTimes = defaultChannelOperation
                ?.operationTimeRanges
                ?.map {
                    // Each operation time range becomes one row: the day-of-week text plus a range
                    // string formatted by TimeUtils from the same range object.
                    val dayOfWeek = it.dayOfWeeksMessage
                    val timeRange = TimeUtils.getTimeRangeString(it)
                    OperationTime(dayOfWeek, timeRange)
                } ?: listOf()
            // The holiday list, today's holiday flag and the raw, possibly null, time zone go to
            // HolidayRange, not the empty-string fallback used above.
            val holidayRanges = HolidayRange.fromHolidays(
                defaultChannelOperation?.holidays ?: listOf(),
                defaultChannelOperation?.todayHoliday ?: false,
                defaultChannelOperation?.timeZone
            )

            action(timeZone, operationTimes, holidayRanges)
        }
    }

    fun bindAllowNewChat(
        action: (allowNewChat: Boolean, nextOperatingAt: Long?) -> Unit
    ): Binder {
        return Binder2(
            ChannelOperationStore.get().channelOperations,
            WorkflowEntryStore.get().workflowEntry
        ).bind { channelOperations, workflowEntry ->
            if ((channelOperations?.size ?: 0) > 1) {
                // With several operations a new chat is always allowed, and no next operating time
                // is reported.
                action(true, null)
            } else {
                val defaultOperation = channelOperations
                    ?.values
                    ?.firstOrNull { it.defaultOperation }
                val awayOption = AwayOption.fromValue(defaultOperation?.awayOption)

                // Any one of three conditions allows a new chat. For example, inOperation false
                // and awayOption not ACTIVE still give true when a workflow entry exists. The next
                // operating time is passed through even when the chat is allowed.
                action(
                    defaultOperation?.inOperation == true
                        || awayOption == AwayOption.ACTIVE
                        || workflowEntry != null,
                    defaultOperation?.nextOperatingAt
                )
            }
        }
    }

    fun bindWelcomeCardManagerWorkingState(
        action: (ManagerWorkingStateView.State) -> Unit
    ): Binder {
        return Binder5(
            ChannelStore.get().channelState,
            ChannelOperationStore.get().channelOperations,
            ManagerStore.get().operators,
            WorkflowEntryStore.get().workflowEntry,
            SettingsStore.get().language
        ).bind { channel, channelOperations, managers, workflowEntry, _ ->
            val isMultiTeam = (channelOperations?.size ?: 0) > 1
            // The default operation is looked up even for multi-team channels. Unlike
            // bindAllowNewChat, multi-team does not force allowNewChat to true here; it is passed
            // to the state factory as a separate flag.
            val defaultOperation = channelOperations
                ?.values
                ?.firstOrNull { it.defaultOperation }
            val awayOption = AwayOption.fromValue(defaultOperation?.awayOption)
            val allowNewChat = defaultOperation?.inOperation == true
                || awayOption == AwayOption.ACTIVE
                || workflowEntry != null

            action(
                ManagerWorkingStateView.State.create(
                    channel?.showOperatorProfile == true,
                    defaultOperation?.inOperation == true,
                    ExpectedResponseDelay.fromValue(defaultOperation?.expectedResponseDelay),
                    awayOption,
                    defaultOperation?.nextOperatingAt,
                    (managers ?: listOf()).toList(),
                    workflowEntry?.useAlf ?: false,
                    isMultiTeam,
                    allowNewChat
                )
            )
        }
    }

    /**
     * The userChat is captured once when the binder is created, so only the store values change
     * between calls. A null chat always yields null.
     */
    fun bindChatOperation(
        userChat: UserChat?,
        action: (ChannelOperation?) -> Unit
    ): Binder {
        return Binder2(
            ChannelOperationStore.get().channelOperations,
            TeamStore.get().teams,
        ).bind { channelOperations, teams ->
            if (userChat == null) {
                action(null)
                return@bind
            }

            if ((channelOperations?.size ?: 0) > 1) {
                // In multi-team mode, a chat with no handling type or with "followUpMandatory"
                // goes on to the team lookup. Any other handling type yields null.
                if (userChat.handlingType != null && userChat.handlingType != "followUpMandatory") {
                    action(null)
                    return@bind
                }

                // Use the operation of the chat's team, falling back to the default operation
                val team = userChat.teamId?.let { teams?.get(it) }
                // The default operation is used when the chat has no teamId, the team is missing
                // from the teams map, or the team's channelOperationId has no entry in the
                // operations map.
                val operation = team?.let { channelOperations?.get(it.channelOperationId) }
                    ?: channelOperations?.values?.firstOrNull { it.defaultOperation }

                action(operation)
            } else {
                // In single-operation mode the chat's team is ignored and the default operation,
                // possibly null, is returned.
                val defaultOperation = channelOperations
                    ?.values
                    ?.firstOrNull { it.defaultOperation }
                action(defaultOperation)
            }
        }
    }
}
