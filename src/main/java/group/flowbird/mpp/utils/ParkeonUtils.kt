package group.flowbird.mpp.utils

import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.widget.EditText
import group.flowbird.mpp.translation.model.MCheckBox
import java.util.Locale

fun EditText.applyZipCodeFormat(countryCode: String) {
    // Only US codes switch to numeric input; other countries keep the current inputType.
    if (countryCode == Locale.US.country) {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
    }

}

fun MCheckBox.getCheckBoxStateToString(): String {
    // String resources for the "switch on" and "switch off" tag param values
    return if (isChecked()) {
        resources.getString(2131952067)
    } else {
        resources.getString(2131952066)
    }

}

/**
 * Throws IllegalArgumentException when the key is absent or holds null.
 */
fun <T : Parcelable> Bundle.getParcelableNotNull(key: String): T {
    return requireNotNull(getParcelable<T>(key))
}
