/*
 * Runs real operators calls against a local MockWebServer and checks what the network layer adds:
 * the session, language, SDK and host-app headers, a clock offset from the Date header, and the
 * parsed managers in ManagerStore. A second call checks that a null token drops the session
 * header.
 */
package io.channel.plugin.android.network

import android.app.Application
import android.content.res.Resources
import com.zoyi.channel.plugin.android.ChannelIO
import com.zoyi.channel.plugin.android.R
import com.zoyi.channel.plugin.android.store.*
import com.zoyi.channel.plugin.android.util.TimeUtils
import io.channel.plugin.android.model.api.Manager
import okhttp3.Headers
import okhttp3.mockwebserver.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.annotation.Config
import java.util.Date

/**
 * One server for the whole file; TestApp returns its URL as the endpoint.
 */
private val server = MockWebServer()

/** A host app that points api_endpoint at the local server. */
class TestApp : Application() {
    // Wraps the real resources so only api_endpoint changes; every other string resolves as usual.
    override fun getResources(): Resources = super.getResources().let {
        object : Resources(it.assets, it.displayMetrics, it.configuration) {
            override fun getString(id: Int) =
                if (id == R.string.api_endpoint) server.url("/").toString() else super.getString(id)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ApiServiceTest {

    @Test
    fun operatorsRequestCarriesHeadersAndStoresManagers() {
        // The network layer reads resources through this application, so it picks up the
        // overridden endpoint.
        ChannelIO.initialize(RuntimeEnvironment.getApplication())
        GlobalStore.get().jwt.set("token")
        SettingsStore.get().language.set("ko")
        // Emptied first, since update appends and the stores outlive tests.
        ManagerStore.get().operators.set(listOf())
        // A Date one hour, 3,600,000 ms, ahead of the device.
        val hourAhead = Headers.Builder().add("Date", Date(System.currentTimeMillis() + 3_600_000)).build()
        server.enqueue(MockResponse().setHeaders(hourAhead).setBody("""{"managers":[{"id":"1","name":"Ann"}]}"""))

        // A synchronous call; update puts the parsed managers into ManagerStore.
        ApiService.frontApi.getOperators().execute().body()!!.update()

        // takeRequest returns the request the server received, headers included.
        val request = server.takeRequest()
        assertEquals("/front/operators", request.path)
        assertEquals("token", request.getHeader("x-session"))
        assertEquals("ko", request.getHeader("Accept-Language"))
        assertEquals("android/12.2.0", request.getHeader("x-channel-sdk"))
        // The host-app header starts with the package name and a slash.
        assertTrue(request.getHeader("x-host-app")!!.startsWith("com.zoyi.channel.plugin.android/"))
        assertEquals(listOf(Manager("1", "Ann")), ManagerStore.get().operators.get())
        // The offset must be one hour within two seconds, which covers the Date header's whole
        // seconds and the time the call took.
        assertEquals(3_600_000.0, (TimeUtils.getCurrentTime() - System.currentTimeMillis()).toDouble(), 2_000.0)

        // Clearing the token must remove the header, not send it empty.
        GlobalStore.get().jwt.set(null)
        server.enqueue(MockResponse().setBody("""{"managers":[]}"""))
        ApiService.frontApi.getOperators().execute()
        assertNull(server.takeRequest().getHeader("x-session"))
    }
}
