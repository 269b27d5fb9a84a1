/*
 * Wraps the shared libphonenumber instance to parse, format and normalize phone numbers. Parsing
 * with a "+" prefix reads digits as an international number with no default region, and formatting
 * turns a parsed number into national form reduced to digits. Normalizing tries the given region
 * first, then the international reading. A valid result becomes "(countryCode)nationalNumber";
 * otherwise the input comes back unchanged.
 */
package group.flowbird.mpp.utils

import android.content.Context

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity

private val phoneNumberUtil = PhoneNumberUtil.getInstance()

/**
 * Prefers a mobile example and falls back to the region's general example; null when neither
 * exists.
 */
fun getExamplePhoneNumber(countryCode: String): Phonenumber.PhoneNumber? =
    phoneNumberUtil.getExampleNumberForType(countryCode, PhoneNumberUtil.PhoneNumberType.MOBILE)
        ?: phoneNumberUtil.getExampleNumber(countryCode)

fun getFormattedPhoneNumber(phoneNumber: String): String? =
    getFormattedPhoneNumber(parsePhoneNumber(phoneNumber))

/**
 * Region comes from the stored favourite country, else the uiParams default of an
 * ApplicationParkeon or AbstractActivity context, else an empty string.
 */
fun normalizePhoneNumber(context: Context, number: String): String =
    normalizePhoneNumber(
        number,
        context.getParkeonSharedPreference().getString(
            "com.parkeon-mpp.androidapp.favourite_country",
            (context as? ApplicationParkeon)?.uiParams?.defaultFavouriteCountry
                ?: (context as? AbstractActivity)?.uiParams?.defaultFavouriteCountry
        ) ?: ""
    )

fun parsePhoneNumber(phone: String?): Phonenumber.PhoneNumber? =
    try {
        phone?.let {
            // The "+" prefix makes the leading digits the calling code, so "33612345678" parses
            // with country code 33.
            phoneNumberUtil.parse("+$it", "")
        }
    } catch (e: NumberParseException) {
        null
    }

fun parsePhoneNumber(phone: String, code: String): Phonenumber.PhoneNumber? =
    try {
        phoneNumberUtil.parse(phone, code)
    } catch (e: NumberParseException) {
        null
    }

/**
 * National format is reduced to digits only, so separators and brackets are dropped.
 */
fun getFormattedPhoneNumber(parcedPhoneNumber: Phonenumber.PhoneNumber?): String? =
    parcedPhoneNumber?.let {
        StringUtils.getOnlyNumString(
            phoneNumberUtil.format(it, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        )
    }


/**
 * If the first parse throws, the catch also skips the fallback and the input is returned as is.
 */
fun normalizePhoneNumber(number: String, countryCode: String): String {
    var returnValue = number
    val phoneNumberUtil = PhoneNumberUtil.getInstance()
    try {
        val phone = phoneNumberUtil.parse(returnValue, countryCode)
        if (phoneNumberUtil.isValidNumber(phone)) {
            returnValue = "(" + phone.countryCode + ")" + phone.nationalNumber
        } else {
            // Runs only when the region parse succeeded but gave an invalid number; it retries the
            // input as international digits.
            val phone = parsePhoneNumber(returnValue)
            if (phone != null && phoneNumberUtil.isValidNumber(phone)) {
                returnValue = "(" + phone.countryCode + ")" + phone.nationalNumber
            }
        }
    } catch (e: NumberParseException) {
    }
    return returnValue
}

fun getRegionCodeForCountryCode(countryCode: Int): String = phoneNumberUtil.getRegionCodeForCountryCode(countryCode)
