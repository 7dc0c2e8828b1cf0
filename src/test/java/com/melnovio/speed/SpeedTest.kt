package com.melnovio.speed

import com.melnovio.speed.data.DeviceTokenSpec
import com.melnovio.speed.utils.KtorClient
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpeedTest {
    @Test
    fun ktorClientSendsGetAndDeviceTokenPost() = runBlocking {
        val requests = ArrayList<String>()
        val server = HttpServer.create(InetSocketAddress(0), 0)
        server.createContext("/t") {
            requests += "${it.requestMethod} ${it.requestHeaders["Content-Type"]} " +
                it.requestBody.readBytes().decodeToString()
            it.sendResponseHeaders(200, -1)
        }
        server.start()
        val url = "http://localhost:${server.address.port}/t"
        val client = KtorClient()
        client.getRequest(url)
        client.postRequest(url, DeviceTokenSpec("x"))
        client.close()
        assertTrue(runCatching { client.getRequest(url) }.isFailure)
        server.stop(0)
        assertEquals(listOf("GET null ", "POST [application/json] {\"device_token\":\"x\"}"), requests)
    }

}
