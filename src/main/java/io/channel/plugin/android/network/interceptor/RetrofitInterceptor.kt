/*
 * Copies each outgoing request and, when the global store holds a JWT, sets it as the x-session
 * header before passing the request on down the chain.
 */
package io.channel.plugin.android.network.interceptor

import com.zoyi.channel.plugin.android.store.GlobalStore
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class RetrofitInterceptor: Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        GlobalStore.get().jwt.get()?.let {
            requestBuilder.header("x-session", it)
        }

        return chain.proceed(requestBuilder.build())
    }
}
