/*
 * Shows a cancelable dialog with no title that asks before a ridesharing link is opened in another
 * app. onCreate inflates the layout, tints the icon and the proceed text with the configured
 * primary colour, and wires the checkbox to a preference. Both buttons close the dialog.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.component

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Window
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyDialogRidesharingBinding

/**
 * href is parsed into a Uri only when the user taps proceed, so an unusable value shows up only at
 * that point.
 */
internal class RidesharingRedirectionDialog(context: Context, private val href: String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before content is added, so this call comes before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the rounded or inset shape of the inflated layout
        // show instead of the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        /** Inflate. */
        NavitiaJourneyDialogRidesharingBinding
            .inflate(layoutInflater)
            .apply {
                setContentView(root)
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                /** Icon tint. */
                imageViewDialogRidesharingTitle.apply {
                    tint(JourneyUI.instance.config.colors.primary.value)
                }
                /** Don't show this message again. */
                checkBoxDialogRidesharing.setOnCheckedChangeListener { _, isChecked ->
                    JourneyUI.instance.prefs.putBoolean("journey:key:showRidesharingRedirection", isChecked.not())
                }
                /** Proceed. */
                buttonDialogRidesharingProceed.run {
                    setTextColor(JourneyUI.instance.config.colors.primary.value)
                    setOnClickListener {
                        // The activity is started from the dialog's context with ACTION_VIEW.
                        // Whichever app handles the address receives it, and the dialog is then
                        // dismissed.
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(href)
                            }
                        )
                        this@RidesharingRedirectionDialog.dismiss()
                    }
                }
                /** Cancel. */
                buttonDialogRidesharingCancel.setOnClickListener {
                    this@RidesharingRedirectionDialog.dismiss()
                }
            }
    }
}
