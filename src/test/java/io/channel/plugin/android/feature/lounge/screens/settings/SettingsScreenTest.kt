/*
 * Checks the settings selectors and the loading view. Each selector test fills the global stores,
 * binds, changes a store while bound, unbinds and compares the whole list of states received. The
 * first entry is the state at bind time, and each later one follows a set. The stores are shared
 * singletons, so every test sets the values it reads.
 */
package io.channel.plugin.android.feature.lounge.screens.settings

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.zoyi.channel.plugin.android.R
import com.zoyi.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.zoyi.channel.plugin.android.model.rest.*
import com.zoyi.channel.plugin.android.store.*
import io.channel.plugin.android.feature.lounge.screens.settings.view.SettingsHeaderView
import io.channel.plugin.android.feature.lounge.screens.settings.view.loader.SettingsScreenLoadingView
import io.channel.plugin.android.selector.SettingsScreenSelector
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    @Test
    fun headerShowsChannelOrUserWhileFollowUpIsOn() {
        val states = mutableListOf<SettingsHeaderView.State>()
        // The positional arguments give the name and the homepage. Every follow-up flag starts
        // off, so the header begins as the channel.
        val channel = Channel("Shop", "https://shop.example")
        // Only the mobile number is qualified, which is enough for isMobileOrEmailQualified to be
        // true in both user states.
        val user = User(
            profile = mapOf("name" to "Kim", "mobileNumber" to "+100", "email" to "kim@example.com"),
            isMobileNumberQualified = true
        )
        ChannelStore.get().channelState.set(channel)
        UserStore.get().user.set(user)
        // Binding emits once now and once per set; the user store is not touched while bound.
        SettingsScreenSelector.bindSettingsHeaderState { states.add(it) }.apply {
            // Texting on gives the user state with the mobile number, no email, and askForName
            // true.
            ChannelStore.get().channelState.set(channel.copy(followUpTexting = true, followUpAskName = true))
            // Email alone shows the email; the mobile number becomes null and askForName falls
            // back to false.
            ChannelStore.get().channelState.set(channel.copy(followUpEmail = true))
        }.unbind()

        assertEquals(
            listOf(
                SettingsHeaderView.State.Channel("Shop", channel, "https://shop.example"),
                SettingsHeaderView.State.User("Kim", user, "+100", null, true, true),
                SettingsHeaderView.State.User("Kim", user, null, "kim@example.com", true, false)
            ),
            states
        )
    }

    @Test
    fun userSettingsNameTheLanguage() {
        val states = mutableListOf<SettingsScreenView.State>()
        // The first positional argument is the language code.
        UserStore.get().user.set(User("en", unsubscribeEmail = true))
        // The list maps a code to its name. "ja" is absent from it, so the second state has a null
        // language.
        SettingsScreenSelector.bindUserSettings(listOf(Language("ko", "Korean"), Language("en", "English"))) {
            states.add(it)
        }.apply { UserStore.get().user.set(User("ja", unsubscribeTexting = true)) }.unbind()

        assertEquals(listOf(SettingsScreenView.State("English", false, true), SettingsScreenView.State(null, true, false)), states)
    }

    @Test
    fun loadingViewShowsTitleAndOneExitButton() {
        // setup drives the activity to resumed, giving it a window the view can attach to.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SettingsScreenLoadingView(activity)
        val clicks = mutableListOf<GlobalNavigation.Button>()
        // The listener is set before the view is ever attached.
        view.setOnGlobalNavigationButtonClickListener { clicks.add(it) }
        activity.setContentView(view)
        (view.parent as ViewGroup).removeView(view)
        // Attached a second time; the count below still expects a single button.
        activity.setContentView(view)

        val navigation = view.requireViewById<GlobalNavigation>(R.id.ch_gnb_settings_screen_loading)
        // Child 0 is the title view that GlobalNavigation adds in its constructor.
        assertEquals("Settings", (navigation.getChildAt(0) as TextView).text.toString())
        // The title plus exactly one button.
        assertEquals(2, navigation.childCount)
        // The click reaches the listener set before attaching.
        navigation.getChildAt(1).performClick()
        assertEquals(listOf(GlobalNavigation.Button.EXIT), clicks)
    }
}
