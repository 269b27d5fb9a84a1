/*
 * Validates a card label as its text changes, using the Luhn checksum to reject labels that look
 * like card numbers.
 */
package group.flowbird.mpp.validation.validator

import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.Luhn
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

class CardLabelValidator(
    val input: TextInputLayout,
    coroutineScope: LifecycleCoroutineScope
) :
    OnTextChangeValidator(input, coroutineScope) {

    // A label that passes the Luhn check looks like a card number and is rejected
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean =
        input.editText?.text?.takeIf { Luhn(it.toString()).isValid() }?.let {
            input.error = DynamicViewUtils.getTranslatedText(input.context, R.string.card_checkout_card_details_label_error)
            false
        } ?: true
}
