/*
 * Describes what the working-state display shows as one of three states, which create picks from
 * plain inputs so the choice is testable without views. Hidden carries nothing. Operating carries
 * the manager list and the delay. Away carries the away option, the next opening time and whether
 * new chats are allowed.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.model.api.Manager

class ManagerWorkingStateView {

    sealed class State {

        data object Hidden : State()

        /**
         * managers is empty when profiles are hidden; a null delay means an unknown or missing
         * value.
         */
        data class Operating(val managers: List<Manager>, val expectedResponseDelay: ExpectedResponseDelay?) : State()

        /**
         * Each field passes through from the inputs unchanged.
         */
        data class Away(val awayOption: AwayOption?, val nextOperatingAt: Long?, val allowNewChat: Boolean) : State()

        companion object {
            /**
             * Hidden with several teams; operating (the operators only when the channel shows their
             * profiles) while in operation or with ALF; else away.
             */
            fun create(
                showOperatorProfile: Boolean,
                inOperation: Boolean,
                expectedResponseDelay: ExpectedResponseDelay?,
                awayOption: AwayOption?,
                nextOperatingAt: Long?,
                managers: List<Manager>,
                useAlf: Boolean,
                isMultiTeam: Boolean,
                allowNewChat: Boolean
            ): State = when {
                // Checked first, so several teams hide the display even while in operation or with
                // ALF.
                isMultiTeam -> Hidden
                // Example: not in operation, ALF on and profiles hidden gives Operating with an
                // empty list and the given delay. The away branch ignores the manager list and the
                // delay.
                inOperation || useAlf -> Operating(if (showOperatorProfile) managers else listOf(), expectedResponseDelay)
                else -> Away(awayOption, nextOperatingAt, allowNewChat)
            }
        }
    }
}
