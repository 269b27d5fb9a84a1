/*
 * Builds optional validators for the billing address step and checks them in a fixed order. The
 * constructor creates a validator for each input layout it is given, but only when the context is
 * an AbstractActivity. The zip code validator depends on the default favourite country, the
 * business flag and the post-payment country check. validate runs zip code, house, address, city
 * and country in turn and stops at the first failure. A missing zip code validator is skipped, but
 * a missing house, address, city or country validator makes validation fail.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.TextInputLayoutValidator
import group.flowbird.mpp.validation.inputLayout.USCountryZipCodeFieldValidator

/**
 * defaultFavoriteCountry only affects the zip code check; with its default value the US branch is
 * chosen only if ParkeonUtils.isUSCountryCode accepts it.
 */
class BillingAddressStepFieldValidator(
    context: Context?,
    tiZipCode: TextInputLayout?,
    tiHouse: TextInputLayout?,
    tiAddress: TextInputLayout?,
    tiCity: TextInputLayout?,
    tiCountry: TextInputLayout?,
    coroutineScope: LifecycleCoroutineScope,
    defaultFavoriteCountry: String = "",
    isBusinessUser: Boolean
) : Validator {
    /**
     * Stays null when there is no activity or zip layout, or when neither zip branch applies;
     * validate then skips the zip check.
     */
    var zipCodeValidator: TextInputLayoutValidator? = null
    var houseValidator: EmptyInputLayoutValidator? = null
    private var addressValidator: EmptyInputLayoutValidator? = null
    private var cityValidator: EmptyInputLayoutValidator? = null
    private var countryValidator: EmptyInputLayoutValidator? = null

    init {
        // A null context gives null, so every validator stays null. A non-null context that is not
        // an AbstractActivity makes this cast throw.
        val appAbstractActivity = context as AbstractActivity?
        appAbstractActivity?.let { activity ->
            tiZipCode?.let { textInputLayout ->
                zipCodeValidator = when {
                    // This branch is checked first, so a US country gets the US zip validator even
                    // for business users.
                    ParkeonUtils.isUSCountryCode(defaultFavoriteCountry) -> {
                        USCountryZipCodeFieldValidator(
                            activity,
                            textInputLayout,
                            R.string.empty_state_text,
                            R.string.invalid_state_text,
                            coroutineScope
                        )
                    }

                    // For a business user this branch is chosen without calling
                    // MigrationUtils.isPostPaymentCountry, and the zip code then only has to be
                    // non-empty.
                    isBusinessUser || MigrationUtils.isPostPaymentCountry(
                        uiParams = activity.uiParams,
                        flowbirdRepository = activity.flowbirdRepository
                    ) -> {
                        EmptyInputLayoutValidator(
                            activity,
                            textInputLayout,
                            R.string.empty_state_text,
                            coroutineScope
                        )
                    }

                    else -> null
                }
            }

            // The house, address, city and country layouts each get a plain non-empty check with
            // their own message.
            tiHouse?.let { textInputLayout ->
                houseValidator = EmptyInputLayoutValidator(
                    activity,
                    textInputLayout,
                    R.string.empty_house_text,
                    coroutineScope = coroutineScope
                )
            }
            tiAddress?.let { textInputLayout ->
                addressValidator = EmptyInputLayoutValidator(
                    activity,
                    textInputLayout,
                    R.string.empty_address_text,
                    coroutineScope = coroutineScope
                )
            }
            tiCity?.let { textInputLayout ->
                cityValidator = EmptyInputLayoutValidator(
                    activity,
                    textInputLayout,
                    R.string.empty_city_text,
                    coroutineScope = coroutineScope
                )
            }
            tiCountry?.let { textInputLayout ->
                countryValidator = EmptyInputLayoutValidator(
                    activity,
                    textInputLayout,
                    R.string.empty_country_text,
                    coroutineScope = coroutineScope
                )
            }
        }
    }

    /**
     * Later validators are not called once one fails. For example, if house fails, address, city
     * and country are never validated.
     */
    override suspend fun validate(onErrorAction: ((ParkeonApiError) -> Unit)?): Boolean {
        // `== false` lets a null zip validator pass. Only a zip validator that exists and fails
        // stops the check here.
        if (zipCodeValidator?.validate() == false)
            return false
        // `!= true` also fails when the validator is null, so a step without a house layout can
        // never validate.
        if (houseValidator?.validate() != true)
            return false
        if (addressValidator?.validate() != true)
            return false
        if (cityValidator?.validate() != true)
            return false
        // A null country validator yields false here, in the same way as the house, address and
        // city checks above.
        return countryValidator?.validate() ?: false
    }

}
