/*
 * Carries the settings of the saving screen as one Parcelable value, so a caller can pass them
 * through an Intent or Bundle to the screen.
 */
package group.flowbird.mpp.activities

import android.os.Parcelable
import group.flowbird.mpp.model.models.PaymentMethodModel
import kotlinx.parcelize.Parcelize

/**
 * Only the payment method and title are required; every flag defaults to false and the button
 * label to null.
 */
@Parcelize
data class SavingScreenParameters(
    val paymentMethodModel: PaymentMethodModel,
    val title: String,
    val description: String?,
    val paymentMethodIconResId: Int?,
    val paymentMethodTitle: String?,
    val buttonLabel: String? = null,
    val isSavingAvailable: Boolean = false,
    val isLabelAvailable: Boolean = false,
    val isUseForBusinessAvailable: Boolean = false,
    val isUseForBusinessIsChecked: Boolean = false,
    val isMakeDefaultAvailable: Boolean = false,
    // What the saving initializers ask of the saving screen for the flow they open.
    val validateConfirmationModel: Boolean = false,
    val validateNewBankCardLifeCycle: Boolean = false,
    val allowBankCardEdit: Boolean = false
) : Parcelable
