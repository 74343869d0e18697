/*
 * Checks the channel operation selectors. Each test fills the global stores, binds a selector,
 * drives store changes and compares what the callback got. A map with one entry acts as a single
 * channel-wide operation. twoTeams, with two entries, is what the expected results treat as
 * several teams: the working state and the time button hide, and allowNewChat reports true with no
 * next time. Stores and the clock offset persist across tests, so each test sets what it reads.
 */
package io.channel.plugin.android.selector

import com.zoyi.channel.plugin.android.model.rest.*
import com.zoyi.channel.plugin.android.store.*
import com.zoyi.channel.plugin.android.util.TimeUtils
import io.channel.plugin.android.enumerate.*
import io.channel.plugin.android.feature.lounge.screens.home.view.ManagerWorkingStateView.State
import io.channel.plugin.android.model.api.*
import io.channel.plugin.android.model.response.OperatorsResponse
import io.channel.plugin.android.store.*
import io.channel.plugin.android.view.bottomsheet.operation.*
import io.channel.plugin.android.view.button.OperationTimeView.State as TimeState
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class ChannelOperationSelectorTest {

    /**
     * Shortcuts to shared stores that the tests write directly.
     */
    private val operations = ChannelOperationStore.get().channelOperations
    private val workflowEntry = WorkflowEntryStore.get().workflowEntry
    /**
     * Two entries, the first with defaultOperation true.
     */
    private val twoTeams = mapOf("a" to ChannelOperation(true), "b" to ChannelOperation())

    /**
     * Replaces the whole map with one entry keyed "d", whatever its defaultOperation flag.
     */
    private fun setDefault(operation: ChannelOperation) = operations.set(mapOf("d" to operation))

    @Test
    fun operatorsAppendAndReachWelcomeCardUntilUnbound() {
        val states = mutableListOf<State>()
        val ann = Manager("1", "Ann")
        val bob = Manager("2", "Bob")
        // Operators start empty because each response appends.
        ManagerStore.get().operators.set(listOf())
        ChannelStore.get().channelState.set(Channel(showOperatorProfile = true))
        workflowEntry.set(null)
        setDefault(ChannelOperation(true, inOperation = true, expectedResponseDelay = "instant"))
        // The first state arrives now: in operation, profiles shown, no operators yet.
        val binder = ChannelOperationSelectorKt.bindWelcomeCardManagerWorkingState { states.add(it) }
        // Adds the first operator to the list.
        OperatorsResponse(listOf(ann)).update()
        // Appends rather than replaces, so both operators show.
        OperatorsResponse(listOf(bob)).update()
        // With profiles hidden the state is still operating, with an empty list.
        ChannelStore.get().channelState.set(Channel())
        // Out of operation with the active away option gives away, next opening 7, new chats
        // allowed.
        setDefault(ChannelOperation(true, awayOption = "active", nextOperatingAt = 7))
        // ALF turns the state back to operating. The delay is null because this operation has
        // none.
        workflowEntry.set(WorkflowEntry(useAlf = true))
        // Two operations hide the display.
        operations.set(twoTeams)
        binder.unbind()
        // After unbind this set adds nothing, so seven states are expected: one at bind time plus
        // six changes.
        workflowEntry.set(null)

        val instant = ExpectedResponseDelay.INSTANT
        assertEquals(
            listOf(
                State.Operating(listOf(), instant),
                State.Operating(listOf(ann), instant),
                State.Operating(listOf(ann, bob), instant),
                State.Operating(listOf(), instant),
                State.Away(AwayOption.ACTIVE, 7, true),
                State.Operating(listOf(), null),
                State.Hidden
            ),
            states
        )
    }

    @Test
    fun operationTimeViewStateChecksSchedulingFirst() {
        val states = mutableListOf<TimeState>()
        // Scheduling on wins over the in-operation flag.
        setDefault(ChannelOperation(true, operationTimeScheduling = true, inOperation = true))
        ChannelOperationSelectorKt.bindOperationTimeViewState { states.add(it) }.apply {
            // In operation without scheduling means open around the clock.
            setDefault(ChannelOperation(true, inOperation = true))
            // The same entry with defaultOperation false gives Away.
            setDefault(ChannelOperation(false, inOperation = true))
            // Two operations hide the button.
            operations.set(twoTeams)
        }.unbind()
        assertEquals(listOf(TimeState.ShowingOperationTime, TimeState.Operate24Hours, TimeState.Away, TimeState.Hidden), states)
    }

    @Test
    fun defaultOperationTimesMergeConsecutiveHolidays() {
        // 20:00 UTC is already the next day in Seoul.
        TimeUtils.setServerTime(Instant.parse("2026-01-01T20:00:00Z").toEpochMilli())
        // 540 minutes is 09:00, and 1110 is 18:30 (18 hours, 30 minutes).
        val ranges = listOf(OperationTimeRange(listOf("mon", "tue"), 540, 1110))
        // Given out of order; the result comes back sorted.
        val holidays = listOf("2026-05-05", "2026-01-03", "2026-01-02").map(::Holiday)
        // todayHoliday true lets the range holding today's Seoul date be marked.
        setDefault(ChannelOperation(true, timeZone = "Asia/Seoul", operationTimeRanges = ranges, holidays = holidays, todayHoliday = true))
        // Nothing changes before unbind, so these assertions run once, on the bind-time call.
        ChannelOperationSelectorKt.bindDefaultChannelOperationTimes { timeZone, times, holidayRanges ->
            assertEquals("Asia/Seoul", timeZone)
            // Days are capitalized and joined, and minutes become HH:mm.
            assertEquals(listOf(OperationTime("Mon, Tue", "09:00 - 18:30")), times)
            // The two consecutive days merge into one range that holds today's Seoul date, so only
            // that range is marked today; the lone day stays false.
            assertEquals(
                listOf(HolidayRange("2026-01-02", "2026-01-03", true), HolidayRange("2026-05-05", "2026-05-05", false)),
                holidayRanges
            )
        }.unbind()
    }

    @Test
    fun allowNewChat() {
        // Each pair is the allow flag and the next opening time.
        val results = mutableListOf<Pair<Boolean, Long?>>()
        workflowEntry.set(null)
        // A disabled away option with no workflow does not allow new chats.
        setDefault(ChannelOperation(true, awayOption = "disabled", nextOperatingAt = 5))
        ChannelOperationSelectorKt.bindAllowNewChat { allow, next -> results.add(allow to next) }.apply {
            // Any workflow entry, even without ALF, allows new chats.
            workflowEntry.set(WorkflowEntry())
            // Removing it restores the first result.
            workflowEntry.set(null)
            // The active away option allows new chats by itself.
            setDefault(ChannelOperation(true, awayOption = "active", nextOperatingAt = 5))
            // Two operations give allowed, and the next opening time is null.
            operations.set(twoTeams)
        }.unbind()
        assertEquals(listOf(false to 5L, true to 5L, false to 5L, true to 5L, true to null), results)
    }

    @Test
    fun chatOperationFallsBackToDefault() {
        // The team operation, told apart by its time zone, with defaultOperation false.
        val team = ChannelOperation(timeZone = "team")
        val default = ChannelOperation(true)
        // The team operation is keyed "t" and the default "d".
        operations.set(mapOf("t" to team, "d" to default))
        // Team "1" points to "t"; team "2" does not exist.
        TeamStore.get().teams.set(mapOf("1" to Team("t")))

        // Binds, takes the bind-time value and unbinds.
        fun operationOf(userChat: UserChat?): ChannelOperation? {
            // Starts non-null, so assertNull shows the callback ran with null.
            var result: ChannelOperation? = team
            ChannelOperationSelectorKt.bindChatOperation(userChat) { result = it }.unbind()
            return result
        }

        // No chat gives no operation.
        assertNull(operationOf(null))
        // A chat of team "1" with no handling type gets the team's operation.
        assertEquals(team, operationOf(UserChat(teamId = "1")))
        // followUpMandatory with an unknown team falls back to the default.
        assertEquals(default, operationOf(UserChat("followUpMandatory", "2")))
        // Handling type "other" with both operations present gives null.
        assertNull(operationOf(UserChat("other", "1")))
        // With only "d" left, the same chat gets the default.
        setDefault(default)
        assertEquals(default, operationOf(UserChat("other", "1")))
    }
}
