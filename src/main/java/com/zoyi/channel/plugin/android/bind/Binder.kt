package com.zoyi.channel.plugin.android.bind

interface Binder {
    /** No call reaches the bound action after this. */
    fun unbind()
}
