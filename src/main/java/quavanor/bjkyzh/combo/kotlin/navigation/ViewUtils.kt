/*
 * Passes height setting and status bar height on to DialogUtils under other names, adding nothing
 * of its own.
 */
package quavanor.bjkyzh.combo.kotlin.navigation

import android.content.Context
import android.view.View

/**
 * Other names for the sizes of DialogUtils.
 */
object ViewUtils {
    fun setHeight(view: View, height: Int) = DialogUtils.setHeight(view, height)

    fun getStatusBarHeight(context: Context): Int = DialogUtils.statusBarHeight(context)
}
