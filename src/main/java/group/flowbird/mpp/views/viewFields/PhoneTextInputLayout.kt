/*
 * A phone number field on BaseCountryCodeView. It resolves the region code from an explicit
 * override, then from a per-user value in sharedPreferences, and finally from the base class. It
 * shows the country calling code for that region beside the flag icon.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.getExamplePhoneNumber
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class PhoneTextInputLayout : BaseCountryCodeView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var regionCodeOverride: String? = null

    /**
     * Start icon resource, exposed to the base class through resId.
     */
    @DrawableRes
    private var flagIconResId: Int = 2131231726

    override var resId: Int
        get() = flagIconResId
        set(value) {
            flagIconResId = value
        }

    override fun getIconWithFlagTextViewLayout(): View {
        return super.getIconWithFlagTextViewLayout().apply {
            // The code view is changed only when an example number exists for the region;
            // otherwise it stays as the base layout set it.
            getExamplePhoneNumber(regionCode)?.let { exampleNumber ->
                findViewById<MTextView>(R.id.code)?.let {
                    it.visibility = View.VISIBLE
                    it.applyTextColor(uiParams.black100)
                    // For a country code of 33, the text reads "+ 33", with a space after the
                    // plus.
                    it.text = "+ ${exampleNumber.countryCode}"
                }
            }
        }
    }

    public override var regionCode: String
        get() {
            // The stored username is appended to the phone code key, so each user has their own
            // saved region code.
            val phoneCode = sharedPreferences.getString("com.parkeon-mpp.androidapp.preferences_username", "")
            return regionCodeOverride
                ?: sharedPreferences.getString("com.parkeon-mpp.androidapp.phone_code" + phoneCode, null)
                ?: super.regionCode
        }
        set(value) {
            // Once set, the override wins over both stored values, and the start icon is refreshed
            // from resId.
            regionCodeOverride = value
            setStartIconDrawable(resId)
        }

    fun setPhoneIconVisibility(visibility: Int) {
        leftIconView.visibility = visibility
    }
}
