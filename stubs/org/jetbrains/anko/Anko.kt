// Stand-in for Anko's startActivity and dip extensions (Anko is not served by any registry).
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(createIntent(this, T::class.java, params))
}

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** The Intent for [activity] with each pair put as an extra of its own type. */
@PublishedApi
internal fun createIntent(context: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(context, activity)
    for ((key, value) in params) {
        // Unlike Anko, arrays go in as Serializable rather than typed array extras, and an
        // unsupported type throws IllegalArgumentException, not AnkoException.
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Byte -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has unsupported type ${value.javaClass.name}")
        }
    }
    return intent
}
