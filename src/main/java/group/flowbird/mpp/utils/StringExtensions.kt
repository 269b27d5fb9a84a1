package group.flowbird.mpp.utils

import android.content.Context
import com.google.i18n.phonenumbers.Phonenumber
import group.flowbird.mpp.R

/**
 * A null receiver passes null for both the country code and the national number instead of
 * failing.
 */
fun Phonenumber.PhoneNumber?.toServerFormatString(context: Context): String = String.format(
    context.getString(R.string.registration_phone_number_format),
    this?.countryCode,
    this?.nationalNumber
)

fun CharSequence?.isNotNullOrBlank(): Boolean {
    return !this.isNullOrBlank()
}

fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}
