/*
 * Checks a licence plate field locally for emptiness and length, then confirms the plate with the
 * server using the layout's country code and an optional state abbreviation. offlineValidation
 * sets or clears the field error itself. validate runs it first and skips the request when it
 * fails. The input must be a BaseCountryCodeView, because both methods cast to it.
 */
package group.flowbird.mpp.validation.validator

import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.States
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.viewFields.BaseCountryCodeView
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import java.net.HttpURLConnection

open class PlateValidator(
    input: TextInputLayout,
    private val statePicker: StatePickInputEditText?,
    coroutineScope: LifecycleCoroutineScope,
    afterFocusChangeValidation: Boolean = false
) :
    EmptyOnFocusChangeValidator(input, coroutineScope, afterFocusChangeValidation) {

    override val emptyErrorTextResId: Int = R.string.form_validation_license_plate_empty_error
    private val tooLongErrorTextResId: Int = R.string.form_validation_license_plate_too_long

    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        val view = input as BaseCountryCodeView
        if (!offlineValidation()) {
            return false
        }

        val licensePlate = view.editText?.text.toString()
        val countryCode = view.regionCode
        // This is null when there is no state picker or nothing is selected; the selected value is
        // cast to a States entry.
        val stateCode = (statePicker?.selectedValue as States?)?.abbreviation

        val result = BaseRepository.safeApiCall {
            Rest.checkLicensePlate("plate", licensePlate, countryCode, stateCode)
        }
        return when (result) {
            is HttpResult.Success -> {
                // A successful call with any code other than 204 returns false without setting an
                // error.
                result.code == HttpURLConnection.HTTP_NO_CONTENT
            }

            is HttpResult.Error -> {
                // The caller's handler runs before the translated server message is shown on the
                // field.
                onErrorAction?.invoke(result.parkeonApiError)
                view.error = DynamicViewUtils.getTranslatedText(
                    view.context,
                    result.parkeonApiError.messageId
                )
                false
            }
        }
    }


    fun offlineValidation(): Boolean {
        val view = input as BaseCountryCodeView
        return when {
            view.editText?.text.isNullOrBlank() -> {
                view.error = DynamicViewUtils.getTranslatedText(
                    view.context,
                    emptyErrorTextResId
                )
                false
            }

            // A 10-character plate passes and an 11-character one fails. Reaching this branch
            // means the blank check above found non-null text.
            view.editText?.text?.length!! > 10 -> {
                view.error = DynamicViewUtils.getTranslatedText(
                    view.context,
                    tooLongErrorTextResId
                )
                false
            }

            else -> {
                view.error = null
                true
            }
        }
    }
}
