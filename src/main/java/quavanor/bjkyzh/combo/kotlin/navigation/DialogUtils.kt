/*
 * Gathers small view helpers: setting a view's height or padding, reading the status bar height,
 * and showing a progress dialog.
 */
package quavanor.bjkyzh.combo.kotlin.navigation

import android.app.Activity
import android.content.Context
import android.view.View
import com.cy.dialog.progress.ProgressDialog
import com.gushenge.atools.util.StatusBarUtils

/**
 * View sizes and the progress dialog.
 */
object DialogUtils {
    fun setHeight(view: View, height: Int) {
        val lp = view.layoutParams
        // The view must already have layout params. Setting them back makes the view request a new
        // layout.
        lp.height = height
        view.layoutParams = lp
    }

    fun statusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    fun applyPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        view.setPadding(left, top, right, bottom)
    }

    /**
     * Shows a progress dialog and returns it, so the caller can dismiss it.
     */
    fun createDialog(activity: Activity): ProgressDialog {
        val dialog = ProgressDialog(activity)
        dialog.show()
        return dialog
    }
}
