/*
 * Retrofit calls under the front path. getOperators returns a response whose update puts managers
 * into ManagerStore.
 */
package io.channel.plugin.android.network

import io.channel.plugin.android.model.response.OperatorsResponse
import retrofit2.Call
import retrofit2.http.GET

internal interface ChannelApi {
    @GET("front/operators")
    fun getOperators(): Call<OperatorsResponse>
}
