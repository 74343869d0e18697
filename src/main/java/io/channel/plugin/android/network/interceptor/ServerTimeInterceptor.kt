/*
 * Runs after the request is sent and feeds each response's clock to TimeUtils, so getCurrentTime
 * follows the server instead of the device.
 */
package io.channel.plugin.android.network.interceptor

import com.zoyi.channel.plugin.android.util.TimeUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class ServerTimeInterceptor: Interceptor {

    /** A response's Date header sets the server clock. */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // A missing or unparsable Date leaves the offset as it was. The header holds whole
        // seconds, so the offset can be off by up to a second plus transit time.
        response.headers.getDate("Date")?.let { TimeUtils.setServerTime(it.time) }

        return response
    }
}
