/*
 * Stamps each request with the SDK header, the host app's package name and version name, and the
 * system HTTP agent as User-Agent. The host app header is built on demand and cached in a field.
 * Once a value is stored, later requests reuse it without querying the package manager.
 */
package io.channel.plugin.android.network.interceptor

import com.zoyi.channel.plugin.android.ChannelIO
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class UserAgentInterceptor: Interceptor {

    private var hostAppHeader: String? = null

    private val sdkHeader: String
        get() = "android/%s".format("12.2.0")

    private fun getHostAppHeader(): String {
        if (this.hostAppHeader == null) {
            val context = ChannelIO.getAppContext()
            val packageName = context?.packageName

            @Suppress("DEPRECATION")
            val packageVersionName =
                context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName

            hostAppHeader = "%s/%s".format(packageName, packageVersionName)
        }

        return hostAppHeader ?: ""
    }

    private val userAgent: String
        get() = System.getProperty("http.agent") ?: ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain
            .request()
            .newBuilder()
            .header("x-channel-sdk", this.sdkHeader)
            .header("x-host-app", this.getHostAppHeader())
            .header("User-Agent", userAgent)
            .build()

        return chain.proceed(newRequest)
    }
}
