// Stand-in for androidx.core (an AAR only).
package androidx.core.app

import android.app.Activity

object ActivityCompat {
    /**
     * Forwards directly; androidx handles pre-23 itself.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)
}
