/*
 * The settings header shows either the user or the channel. The import aliases keep the models
 * apart from the state classes that share their names.
 */
package io.channel.plugin.android.feature.lounge.screens.settings.view

import com.zoyi.channel.plugin.android.model.rest.Channel as ChannelModel
import com.zoyi.channel.plugin.android.model.rest.User as UserModel

class SettingsHeaderView {

    sealed class State {

        /**
         * profile holds the whole user model beside the fields taken from it.
         */
        data class User(
            val name: String?,
            val profile: UserModel,
            val mobileNumber: String?,
            val email: String?,
            val isMobileOrEmailQualified: Boolean,
            val askForName: Boolean
        ) : State()

        data class Channel(val name: String?, val profile: ChannelModel, val homepageUrl: String?) : State()
    }
}
