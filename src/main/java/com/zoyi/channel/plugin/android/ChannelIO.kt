package com.zoyi.channel.plugin.android

import android.app.Application
import android.content.Context

object ChannelIO {

    private var appContext: Context? = null

    /**
     * The host app's start: keeps the application context that the network layer reads.
     */
    @JvmStatic
    fun initialize(application: Application) {
        appContext = application.applicationContext
    }

    @JvmStatic
    fun getAppContext(): Context? = appContext
}
