/*
 * Themes the notification settings screen. Every reminder and acknowledgement checkbox gets the
 * same tint triple: primary100 when checked, black30 when disabled and black100 for the label. The
 * hourly reminder labels use primary100 and the long-term and time-from labels use warning100. The
 * bottom button gets the main theme background with a primaryButton100 label, and the reminder
 * container is painted white100. The binding is cast unchecked and must be a
 * NotificationsSetupBinding, or the cast throws.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.NotificationsSetupBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class AccountNotificationFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {

        (binding as NotificationsSetupBinding).apply {

            // primaryButton holds black100 here and serves only as the label color of the
            // checkboxes below, not as a button color.
            val primaryButton = uiParams.black100
            val primaryColor = uiParams.primary100
            val disabledColor = uiParams.black30

            // primaryTitleColor carries the same value as primaryColor, so the hourly labels match
            // the checked checkbox tint.
            val primaryTitleColor = uiParams.primary100
            val secondaryTitleColor = uiParams.warning100

            ackAfterPaymentsSMSCheckBox.applyColorOnCheckBox(
                buttonTintColor = primaryColor,
                disabledButtonTintColor = disabledColor,
                textColor = primaryButton
            )

            pushReminderCheckBox.applyColorOnCheckBox(
                buttonTintColor = primaryColor,
                disabledButtonTintColor = disabledColor,
                textColor = primaryButton
            )

            confirmationEmailCheckBox.applyColorOnCheckBox(
                buttonTintColor = primaryColor,
                disabledButtonTintColor = disabledColor,
                textColor = primaryButton
            )

            emailReminderCheckBox.applyColorOnCheckBox(
                buttonTintColor = primaryColor,
                disabledButtonTintColor = disabledColor,
                textColor = primaryButton
            )

            smsReminderCheckBox.applyColorOnCheckBox(
                buttonTintColor = primaryColor,
                disabledButtonTintColor = disabledColor,
                textColor = primaryButton
            )

            hourlyDelayReminderTextView.applyTextColor(primaryTitleColor)
            // The long-term delay label uses warning100 to set it apart from the hourly one in
            // primary100.
            longTermDelayReminderTextView.applyTextColor(secondaryTitleColor)
            floatingBottomButton.root.apply {
                applyMainThemeButtonBackground(uiParams)
                applyTextColor(uiParams.primaryButton100)
            }

            itemHourlyText.applyTextColor(primaryTitleColor)
            timeFromLabel.applyTextColor(secondaryTitleColor)
            // The container is colored with the view's own setBackgroundColor, which replaces any
            // existing background drawable with a flat white100 fill.
            reminderRoot.setBackgroundColor(uiParams.white100)
        }
    }
}
