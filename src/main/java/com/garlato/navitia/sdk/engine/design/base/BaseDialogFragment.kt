package com.garlato.navitia.sdk.engine.design.base

import android.content.res.Resources
import androidx.fragment.app.DialogFragment

/**
 * Common Dialog fragment behavior
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Sets or retrieves the percentage dimension of the dialog/fragment width.
     */
    protected var widthPercent = -1

    /**
     * Sets or retrieves the percentage dimension of the dialog/fragment height.
     */
    protected var heightPercent = -1

    /**
     * Simple fragment tag, faster than its full name
     */
    val simpleTag: String = "${javaClass.simpleName}:${hashCode()}"

    override fun onStart() {
        super.onStart()

        // Both percents must be at least 25, so the -1 defaults keep the window's own size.
        // Example: widthPercent 80 on a 1080 px wide screen gives 80 * 1080 / 100 = 864 px.
        if (widthPercent >= 25 && heightPercent >= 25) {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            dialog?.let { dialog ->
                dialog.window?.setLayout(widthPercent * screenWidth / 100, heightPercent * screenHeight / 100)
            }
        }
    }
}
