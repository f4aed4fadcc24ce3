/*
 * Gives fragments a common base: each instance is passed to FragmentInjector right after creation
 * and gets an empty reload that subclasses can override. It also supplies AutoSize scaling values
 * through CustomAdapt; the lifecycle overrides only forward to Fragment.
 */
package quavanor.bjkyzh.combo.kotlin.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import me.jessyan.autosize.internal.CustomAdapt

import quavanor.bjkyzh.combo.kotlin.callbacks.Reloadable
import quavanor.bjkyzh.combo.kotlin.injection.FragmentInjector

open class BaseFragment : Fragment(), Reloadable, CustomAdapt {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so injection is done before any view is created.
        FragmentInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Empty by default, so calling reload on a subclass that does not override it has no effect.
     */
    override fun reload() {

    }

    /**
     * Because isBaseOnWidth returns true, AutoSize scales layouts as if the screen width were
     * 375dp.
     */
    override fun getSizeInDp(): Float {
        return 375f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
