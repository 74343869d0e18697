package com.zoyi.channel.plugin.android.model.repo

/**
 * A fetched response that puts its content into the stores.
 */
abstract class BaseRepo {
    abstract fun update()
}
