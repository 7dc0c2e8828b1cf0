/*
 * Activity that asks a NotificationHelper to check and request notification permission when
 * created, then passes the system's permission result back to that same helper instance.
 */
package com.melnovio.speed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    private val notificationHelper = NotificationHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationHelper.checkAndRequestNotificationPermission(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The same helper that made the request in onCreate gets the request code and grant
        // results.
        notificationHelper.handlePermissionResult(requestCode, grantResults)
    }
}
