/*
 * Formats a phone number through a string resource, and negates the null-or-blank and
 * null-or-empty checks with contracts that let callers smart-cast the receiver to non-null.
 */
package group.flowbird.mpp.utils

import android.content.Context
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.R
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * A null receiver passes null for both the country code and the national number.
 */
fun Phonenumber.PhoneNumber?.toServerFormatString(context: Context): String = String.format(
    context.getString(R.string.registration_phone_number_format),
    this?.countryCode,
    this?.nationalNumber
)

@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullOrBlank(): Boolean {
    contract { returns(true) implies (this@isNotNullOrBlank != null) }
    return !this.isNullOrBlank()
}

@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !this.isNullOrEmpty()
}
