/*
 * Robolectric tests of two paths: KtorClient's GET and JSON POST against a local JDK HTTP server,
 * and MainActivity's notification-permission request and how it handles a denial.
 */
package com.melnovio.speed

import android.content.pm.PackageManager
import com.melnovio.speed.data.DeviceTokenSpec
import com.melnovio.speed.utils.KtorClient
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SpeedTest {
    @Test
    fun ktorClientSendsGetAndDeviceTokenPost() = runBlocking {
        val requests = ArrayList<String>()
        // Port 0 lets the OS pick a free port, which is read back from server.address to build the
        // URL.
        val server = HttpServer.create(InetSocketAddress(0), 0)
        server.createContext("/t") {
            // Logs method, Content-Type header list (null when absent) and body; the GET has no
            // header or body, hence "GET null ".
            requests += "${it.requestMethod} ${it.requestHeaders["Content-Type"]} " +
                it.requestBody.readBytes().decodeToString()
            // A length of -1 sends no response body.
            it.sendResponseHeaders(200, -1)
        }
        server.start()
        val url = "http://localhost:${server.address.port}/t"
        val client = KtorClient()
        client.getRequest(url)
        client.postRequest(url, DeviceTokenSpec("x"))
        client.close()
        // A request after close must fail.
        assertTrue(runCatching { client.getRequest(url) }.isFailure)
        server.stop(0)
        assertEquals(listOf("GET null ", "POST [application/json] {\"device_token\":\"x\"}"), requests)
    }

    @Test
    fun mainActivityAsksNotificationPermissionAndToastsOnDenial() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setup() runs onCreate, so the request is already recorded on the shadow.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals("android.permission.POST_NOTIFICATIONS", request.requestedPermissions.single())
        // Replaying the recorded request code with a denied result drives the denial path.
        activity.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        assertEquals("Notification permission denied", ShadowToast.getTextOfLatestToast())
    }
}
