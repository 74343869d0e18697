/*
 * Adds the current settings language as Accept-Language to each request that passes through the
 * OkHttp chain.
 */
package io.channel.plugin.android.network.interceptor

import com.zoyi.channel.plugin.android.store.SettingsStore
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class LanguageInterceptor: Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // Read per request, so a language change applies to the next call. With no language set,
        // the request's own headers stay as they were.
        SettingsStore.get().language.get()?.let {
            requestBuilder.header("Accept-Language", it)
        }

        return chain.proceed(requestBuilder.build())
    }
}
