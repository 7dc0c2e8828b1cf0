// Stand-in for androidx.appcompat (an AAR only).
package androidx.appcompat.app

/**
 * Empty body, unlike AppCompat's.
 */
open class AppCompatActivity : android.app.Activity()
