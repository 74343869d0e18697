/*
 * Builds the settings screen's header state and user-settings state from the channel, user and
 * settings stores. Each function creates a Binder over its stores and emits a state through an
 * RxJava Action1 only when the needed values are non-null. Nothing is emitted while they are
 * missing.
 */
package io.channel.plugin.android.selector

import com.zoyi.channel.plugin.android.bind.Binder
import com.zoyi.channel.plugin.android.model.rest.Language
import com.zoyi.channel.plugin.android.store.ChannelStore
import com.zoyi.channel.plugin.android.store.SettingsStore
import com.zoyi.channel.plugin.android.store.UserStore
import com.zoyi.channel.plugin.android.store.binder.Binder1
import com.zoyi.channel.plugin.android.store.binder.Binder3
import rx.functions.Action1

import io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView
import io.channel.plugin.android.feature.lounge.screens.settings.view.SettingsHeaderView

object SettingsScreenSelector {

    /**
     * The callback fires only when both channel and user are present. The language value is
     * received but not read.
     */
    fun bindSettingsHeaderState(action: Action1<SettingsHeaderView.State>): Binder {
        return Binder3(
            ChannelStore.get().channelState,
            UserStore.get().user,
            SettingsStore.get().language
        ).bind { channel, user, _ ->
            if (channel != null && user != null) {
                // When follow-up is active, the header shows the user. The mobile number is kept
                // only when followUpTexting is on and the email only when followUpEmail is on;
                // otherwise that field is null.
                val state = if (channel.isFollowUpActive) {
                    SettingsHeaderView.State.User(
                        user.getProfileValue("name")?.toString(),
                        profile = user,
                        mobileNumber = user.getProfileValue("mobileNumber")
                            ?.takeIf { channel.followUpTexting }
                            ?.toString(),
                        email = user.getProfileValue("email")
                            ?.takeIf { channel.followUpEmail }
                            ?.toString(),
                        isMobileOrEmailQualified = user.isMobileNumberQualified || user.isEmailQualified,
                        askForName = channel.followUpAskName
                    )
                } else {
                    // With follow-up inactive, the header shows the channel's name, profile and
                    // homepage URL instead of any user data.
                    SettingsHeaderView.State.Channel(
                        name = channel.name,
                        profile = channel,
                        homepageUrl = channel.homepageUrl
                    )
                }

                action.call(state)
            }
        }
    }

    /**
     * The languages list is fixed when the binder is created, and only the user store drives
     * updates.
     */
    fun bindUserSettings(
        languages: List<Language>,
        action: Action1<SettingsScreenView.State>
    ): Binder {
        return Binder1(
            UserStore.get().user
        ).bind { user ->
            user?.let {
                // The first language whose code equals the user's language is used. If none
                // matches, the state's language is null, but the unsubscribe flags are still
                // emitted.
                val language = languages.find { language -> language.code == it.language }
                action.call(
                    SettingsScreenView.State(
                        language = language?.localizedName,
                        unsubscribeTexting = it.unsubscribeTexting,
                        unsubscribeEmail = it.unsubscribeEmail
                    )
                )
            }
        }
    }
}
