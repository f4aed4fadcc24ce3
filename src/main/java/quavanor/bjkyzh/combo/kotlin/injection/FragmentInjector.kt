/*
 * Rescales the activity's display metrics for fragments that implement CustomAdapt. Any other
 * fragment is left untouched.
 */
package quavanor.bjkyzh.combo.kotlin.injection

import androidx.fragment.app.Fragment
import me.jessyan.autosize.internal.CustomAdapt

object FragmentInjector {
    /**
     * For a CustomAdapt fragment, scales the activity's density so that the screen's width (or
     * height, when not based on width) is getSizeInDp() dp.
     */
    fun inject(fragment: Fragment) {
        if (fragment is CustomAdapt) {
            val metrics = fragment.requireActivity().resources.displayMetrics
            val pixels = if (fragment.isBaseOnWidth()) metrics.widthPixels else metrics.heightPixels
            // Example: a screen 1080 px wide with a size of 360 dp gives a density of 3.0 and a
            // densityDpi of 480.
            val density = pixels / fragment.getSizeInDp()
            // This is computed before density is overwritten, because it keeps the old ratio of
            // scaledDensity to density, which is the font scale.
            metrics.scaledDensity = metrics.scaledDensity / metrics.density * density
            metrics.density = density
            metrics.densityDpi = (density * 160).toInt()
        }
    }
}
