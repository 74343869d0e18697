package com.zoyi.channel.plugin.android.util

import com.google.gson.Gson

object ParseUtils {

    private val gson = Gson()

    /** The one Gson that the API converters use. */
    fun getCustomGson(): Gson = gson
}
