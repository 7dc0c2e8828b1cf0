/*
 * Request body carrying one device token under the JSON key device_token.
 */
package com.melnovio.speed.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceTokenSpec(
    @SerialName("device_token")
    val deviceToken: String
)
