// Stand-in for Anko's toast extension (Anko is not served by any registry): Java callers reach it as ToastsKt.toast.
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

fun Context.toast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
