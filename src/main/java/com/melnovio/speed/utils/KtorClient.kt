/*
 * Wraps one CIO-backed Ktor client for plain GET requests and for POSTing a device token as JSON.
 * The client lives as long as this object, and close releases it once no more requests are needed.
 */
package com.melnovio.speed.utils

import com.melnovio.speed.data.DeviceTokenSpec
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.io.IOException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class KtorClient {
    private val client: HttpClient = HttpClient(CIO)

    suspend fun getRequest(url: String) : HttpResponse {
        return client.get {
            url(url)
        }
    }

    @Throws(IOException::class)
    suspend fun postRequest(urlRequest: String, deviceTokenSpec: DeviceTokenSpec) : HttpResponse {
        // The body is encoded to a string here and sent as text with a JSON content type, e.g.
        // {"device_token":"abc"}.
        val requestBody = Json.encodeToString(deviceTokenSpec)
        return client.post{
            url(urlRequest)
            contentType(ContentType.Application.Json)
            setBody(requestBody)
        }
    }

    fun close() {
        client.close()
    }
}
