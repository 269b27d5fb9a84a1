package com.garlato.navitia.sdk.engine.design.extension

import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Creates a [Toast] from its ID and displays it if [show] is `true`.
 *
 * @param messageResId resId for message for the toast.
 * @param duration the duration for the toast (see [Toast.LENGTH_SHORT] and [Toast.LENGTH_LONG]), short by default.
 * @param show tells if the [Toast] should be shown at creation (default `true`).
 */
fun Fragment.toast(@StringRes messageResId: Int, duration: Int = Toast.LENGTH_SHORT, show: Boolean = true): Toast {
    val toast = Toast.makeText(context, messageResId, duration)
    if (show) toast.show()
    // The toast is returned even when already shown, so the caller can cancel it; with show =
    // false the caller must call show().
    return toast
}

/**
 * Creates a [Toast] from its message and displays it if [show] is `true`.
 *
 * @param message String for message for the toast.
 * @param duration the duration for the toast (see [Toast.LENGTH_SHORT] and [Toast.LENGTH_LONG]), short by default.
 * @param show tells if the [Toast] should be shown at creation (default `true`).
 */
fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT, show: Boolean = true): Toast {
    val toast = Toast.makeText(context, message, duration)
    if (show) toast.show()
    return toast
}

/**
 * Height in pixels of the status bar as currently laid out over the host activity's window, 0
 * when the window has no insets yet (before its first layout).
 */
val Fragment.realStatusBarHeight: Int
    get() = requireActivity().window?.decorView
        ?.let { ViewCompat.getRootWindowInsets(it) }
        ?.getInsets(WindowInsetsCompat.Type.statusBars())
        ?.top ?: 0
