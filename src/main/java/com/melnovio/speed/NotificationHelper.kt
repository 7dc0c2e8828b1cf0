/*
 * Requests the notification-posting permission on API 33 and later and shows a short toast if it
 * is denied. The activity's permission callback must be forwarded to handlePermissionResult, which
 * matches the shared request code.
 */
package com.melnovio.speed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

class NotificationHelper(private val context: Context) {

    fun checkAndRequestNotificationPermission(activity: AppCompatActivity) {
        // Older versions get no prompt, so no result reaches handlePermissionResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_NOTIFICATION_PERMISSION
            )
        }
    }

    fun handlePermissionResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
            // Empty results show nothing; only the first entry matters, since one permission is
            // requested.
            if (grantResults.isNotEmpty() &&
                grantResults[0] != PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(
                    context,
                    "Notification permission denied",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    companion object {
        private const val REQUEST_NOTIFICATION_PERMISSION = 1
    }
}
