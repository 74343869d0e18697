/*
 * Inflates the settings loading layout and keeps its root beside the navigation bar inside it. The
 * private constructor leaves inflate as the only way to get one.
 */
package com.zoyi.channel.plugin.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zoyi.channel.plugin.android.R
import com.zoyi.channel.plugin.android.activity.base.navigation.GlobalNavigation

/**
 * Written by hand for layout ch_view_settings_screen_loading, as the build makes no view bindings.
 */
class ChViewSettingsScreenLoadingBinding private constructor(
    val root: View,
    val chGnbSettingsScreenLoading: GlobalNavigation
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChViewSettingsScreenLoadingBinding {
            val root = inflater.inflate(R.layout.ch_view_settings_screen_loading, parent, false)
            // Attaches by hand only when asked; a null parent leaves the root detached.
            if (attachToParent) parent?.addView(root)
            // The layout must hold a GlobalNavigation with this id, or this line throws.
            return ChViewSettingsScreenLoadingBinding(root, root.findViewById<GlobalNavigation>(R.id.ch_gnb_settings_screen_loading)!!)
        }
    }
}
