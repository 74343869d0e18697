/*
 * Shows the loading state of the settings screen as a view whose inflated layout holds a global
 * navigation bar. Each time the view is attached to a window, the bar gets its title key and an
 * exit button. A caller can route that bar's button clicks to its own listener.
 */
package io.channel.plugin.android.feature.lounge.screens.settings.view.loader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zoyi.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.zoyi.channel.plugin.android.activity.base.navigation.OnGlobalNavigationButtonClickListener
import com.zoyi.channel.plugin.android.databinding.ChViewSettingsScreenLoadingBinding
import io.channel.plugin.android.base.view.BaseView

internal class SettingsScreenLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewSettingsScreenLoadingBinding>(context, attrs, defStyleAttr) {

    override fun initBinding(): ChViewSettingsScreenLoadingBinding {
        // Passing this view as the parent with attach set to true puts the inflated layout
        // directly inside this view.
        return ChViewSettingsScreenLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.chGnbSettingsScreenLoading.apply {
            setTitleKey("ch.tab_title.setting")
            addButton(GlobalNavigation.Button.EXIT)
        }
    }

    fun setOnGlobalNavigationButtonClickListener(listener: OnGlobalNavigationButtonClickListener) {
        binding.chGnbSettingsScreenLoading.setButtonClickListener(listener)
    }
}
