/*
 * A Retrofit interface with no calls declared.
 */
package io.channel.plugin.android.network

internal interface AppStoreApi
