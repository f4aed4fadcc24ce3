/*
 * Stores itself in the companion on startup, so app and context hand back that Application
 * anywhere; reading either before onCreate throws.
 */
package quavanor.bjkyzh.combo.kotlin

import android.app.Application
import android.content.Context

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MyApplication

        val app: MyApplication get() = instance

        val context: Context get() = instance
    }
}
