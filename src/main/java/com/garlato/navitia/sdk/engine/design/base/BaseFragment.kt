package com.garlato.navitia.sdk.engine.design.base

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

/**
 * Common fragment behavior
 */
abstract class BaseFragment : Fragment() {

    /**
     * Simple fragment tag, faster than its full name
     */
    val simpleTag: String = "${javaClass.simpleName}:${hashCode()}"

    /**
     * Modify the status bar color
     */
    protected fun setStatusBarColor(@ColorInt color: Int = Color.WHITE) {
        val window = activity?.window

        // White is swapped for black, so the default argument gives a black status bar. Other
        // colors apply as given. Nothing happens without an attached activity.
        window?.statusBarColor = if (color == Color.WHITE) Color.BLACK else color
    }

    /**
     * Notify the fragment that the back button got clicked
     * By default, it simply pop its back stack.
     */
    open fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }
}
