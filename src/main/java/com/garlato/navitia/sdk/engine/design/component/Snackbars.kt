/*
 * Builds and immediately shows a snackbar that stays until dismissed, telling the user a
 * permission is mandatory. Its settings action opens the system details screen for this app, where
 * the permission can be granted.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.view.View
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.garlato.navitia.sdk.engine.design.DesignResources
import com.garlato.navitia.sdk.engine.toolbox.extension.startInstalledAppDetailsActivity

object Snackbars {

    fun mandatoryPermission(view: View): Snackbar {
        return Snackbar.make(view, DesignResources.string.permission_is_mandatory, Snackbar.LENGTH_INDEFINITE)
                .setAction(DesignResources.string.settings) { v -> openAppDetails(v) }
                .setActionTextColor(0xFFCCCCCC.toInt()).apply {
                    // Lets the permission message wrap to four lines; the safe call skips this if
                    // Material's text view is not found.
                    this.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = 4
                }.also {
                    it.show()
                }
    }

    private fun openAppDetails(view: View) {
        view.context.startInstalledAppDetailsActivity()
    }
}
