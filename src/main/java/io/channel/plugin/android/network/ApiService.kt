/*
 * Builds the shared Retrofit clients for the front API and the app store API. Both use one OkHttp
 * client that passes every request through five interceptors, and the same custom Gson converter.
 * Base URLs come from string resources when an app context exists and from built-in defaults
 * otherwise.
 */
package io.channel.plugin.android.network

import com.zoyi.channel.plugin.android.ChannelIO
import com.zoyi.channel.plugin.android.R
import com.zoyi.channel.plugin.android.util.ParseUtils
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import io.channel.plugin.android.network.interceptor.LanguageInterceptor
import io.channel.plugin.android.network.interceptor.RetrofitInterceptor
import io.channel.plugin.android.network.interceptor.ServerTimeInterceptor
import io.channel.plugin.android.network.interceptor.UserAgentInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ApiService {
    private val frontBaseUrl: String
        get() = ChannelIO.getAppContext()?.getString(R.string.api_endpoint) ?: "https://api.channel.io"

    private val appStoreBaseUrl: String
        get() = ChannelIO.getAppContext()?.getString(R.string.app_store_api_endpoint) ?: "https://app-store-api.channel.io"

    private val loggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)

    /**
     * OkHttp runs application interceptors in the order they were added, so the logging
     * interceptor sees the headers set by the earlier ones.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(LanguageInterceptor())
        .addInterceptor(RetrofitInterceptor())
        .addInterceptor(UserAgentInterceptor())
        .addInterceptor(ServerTimeInterceptor())
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * The base URL getter is read only here, once, when the object is first initialized, so a
     * context that appears later does not change it.
     */
    val frontApi: ChannelApi = Retrofit.Builder()
        .baseUrl(frontBaseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(ParseUtils.getCustomGson()))
        .build()
        .create(ChannelApi::class.java)

    val appStoreApi: AppStoreApi = Retrofit.Builder()
        .baseUrl(appStoreBaseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(ParseUtils.getCustomGson()))
        .build()
        .create(AppStoreApi::class.java)
}
