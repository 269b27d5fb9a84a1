/*
 * Maps payment, direct debit, note and vehicle identifiers to drawable resources and loads them
 * through the application context. Tinting applies only where a payment method type is marked
 * colorize, or where a note color is supplied. Card-type strings go through one shared resolver: a
 * known card type wins, then a payment method type, then the bank card default. Direct debit icons
 * come from the validation method string matched against the enum's method values, and the button
 * variant also weighs the favourite country.
 */
package group.flowbird.mpp.helpers

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.directDebit.DirectDebitValidationMethodType
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

class ResourceHelper(val application: ApplicationParkeon) {

    /**
     * Gives the raw resource ID only. The colorize flag is dropped, so callers that need tinting
     * should use getPspIcon.
     */
    fun getPaymentIconId(cardType: String?, isSmallSize: Boolean = false): Int {
        return resolvePspIconInfo(cardType, isSmallSize).first
    }

    fun getPspIcon(
        cardType: String?,
        isEnabled: Boolean = true,
        themeColor: Int,
        disabledColor: Int,
        isSmallSize: Boolean = false,
    ): Drawable? {
        // Enabled icons get themeColor and disabled ones get disabledColor, but only when the
        // resolver says to colorize. Card-type icons keep their own colors.
        val (icon, colorize) = resolvePspIconInfo(cardType, isSmallSize)
        val drawable = AppCompatResources.getDrawable(application, icon)
        if (colorize) {
            drawable?.applyTintColorOnDrawable(
                if (!isEnabled) disabledColor else themeColor
            )
        }
        return drawable
    }

    fun getPspIcon(
        paymentMethodType: PaymentMethodType,
        isEnabled: Boolean = true,
        themeColor: Int,
        disabledColor: Int,
        isSmallSize: Boolean = false,
    ): Drawable? {
        // Skips the card-type lookup and takes the icon and colorize flag straight from the given
        // type.
        val iconResId = if (isSmallSize) {
            paymentMethodType.smallIconResId
        } else {
            paymentMethodType.iconResId
        }
        val drawable = AppCompatResources.getDrawable(application, iconResId)
        if (paymentMethodType.isColorize) {
            drawable?.applyTintColorOnDrawable(
                if (!isEnabled) disabledColor else themeColor
            )
        }
        return drawable
    }

    /**
     * Returns the icon ID paired with whether to tint it. A recognised card type is always
     * untinted. Any other string, for example one that matches neither lookup, falls through to
     * BANK_CARD and takes its isColorize value.
     */
    private fun resolvePspIconInfo(cardType: String?, isSmallSize: Boolean): Pair<Int, Boolean> {
        val cardTypeResult = CardType.findByCardType(cardType)
        if (cardTypeResult != null) {
            val iconId = if (isSmallSize)
                cardTypeResult.smallIconResId else cardTypeResult.iconResId
            return iconId to false
        }

        val defaultType = PaymentMethodType.findByPSP(cardType) ?: PaymentMethodType.BANK_CARD
        val iconId = if (isSmallSize)
            defaultType.smallIconResId else defaultType.iconResId
        return iconId to defaultType.isColorize
    }

    /**
     * Without a color the drawable keeps its own colors. The tint is applied only when the
     * drawable loaded.
     */
    fun getNoteCategoryIcon(noteCategory: NoteCategory, color: Int? = null): Drawable? {
        return AppCompatResources.getDrawable(application, noteCategory.iconId)
            ?.also { drawable ->
                color?.let { drawable.applyTintColorOnDrawable(it) }
            }
    }

    /**
     * Takes vehicle category to return corresponding icon
     *
     * @param vehicleCategory category of the vehicle
     * @return icon resource ID
     */
    fun getVehicleIconId(vehicleCategory: String?): Int {
        // The property is read without a null check, so getByIdentifier returns a category for
        // every input, null included.
        return VehicleCategory.getByIdentifier(vehicleCategory).categoryIconId
    }

    fun getVehicleIcon(vehicleCategory: String?): Drawable? {
        return AppCompatResources.getDrawable(application, (getVehicleIconId(vehicleCategory)))
    }

    /**
     * Returns four icon IDs. TRUCK gets the truck set, and every other category, including
     * whatever an unknown identifier maps to, gets the car set. The last two entries are the same
     * in both sets.
     */
    fun getIconIdsForTable(vehicleCategory: String?): Array<Int> = when (VehicleCategory.getByIdentifier(vehicleCategory)) {
        VehicleCategory.TRUCK -> arrayOf(
            R.drawable.whitelabel_recurrent_truck,
            R.drawable.whitelabel_recurrent_trucks,
            R.drawable.whitelabel_helper_result_city_icon,
            R.drawable.whitelabel_keyboard_arrow_down,
        )

        else -> arrayOf(
            R.drawable.whitelabel_car,
            R.drawable.whitelabel_recurrent_truck_van,
            R.drawable.whitelabel_helper_result_city_icon,
            R.drawable.whitelabel_keyboard_arrow_down,
        )
    }

    fun getDirectDebitButtonIcon(validationMethod: String?, favCountry: String?): Drawable? {
        // An unmatched or null method leaves validationType null. Only the favourite country can
        // then pick an icon.
        val validationType = DirectDebitValidationMethodType
            .values()
            .find { it.method == validationMethod }

        // The validation method or the favourite country picks the icon, in this order of priority
        var drawableId: Drawable? = null
        // For example, "BE" with no method gives the Belgian icon, but "BE" with SOFORT gives
        // Sofort. "DE" with IDEAL falls through to iDEAL. An explicit BANCONTACT gives the Belgian
        // icon even for "NL".
        if (validationType == DirectDebitValidationMethodType.BANCONTACT || (favCountry == "BE" &&
                validationType != DirectDebitValidationMethodType.SOFORT && validationType != DirectDebitValidationMethodType.IDEAL)) {
            drawableId = AppCompatResources.getDrawable(application, R.drawable.whitelabel_payment_belgian)
        } else if (validationType == DirectDebitValidationMethodType.SOFORT ||
            (favCountry == "DE" && validationType != DirectDebitValidationMethodType.IDEAL)) {
            drawableId = AppCompatResources.getDrawable(application, R.drawable.whitelabel_payment_sofort)
        } else if (validationType == DirectDebitValidationMethodType.IDEAL || favCountry == "NL") {
            // Reached for IDEAL, or for "NL" with no higher-priority match. Any other case, such
            // as "FR" with no method, returns null.
            drawableId = AppCompatResources.getDrawable(application, R.drawable.whitelabel_payment_ideal)
        }

        return drawableId
    }

    fun getDirectDebitIcon(validationMethod: String?): Drawable? {
        val validationType = DirectDebitValidationMethodType
            .values()
            .find { it.method == validationMethod }

        var drawableId: Drawable? = null
        // Ignores the country. SOFORT uses the small variant here, unlike the button icon.
        when (validationType) {
            DirectDebitValidationMethodType.BANCONTACT -> {
                drawableId = AppCompatResources.getDrawable(application, R.drawable.whitelabel_payment_belgian)
            }

            DirectDebitValidationMethodType.SOFORT -> {
                drawableId = AppCompatResources.getDrawable(application, R.drawable.whitelabel_payment_sofort_small)
            }

            DirectDebitValidationMethodType.IDEAL -> {
                drawableId = AppCompatResources.getDrawable(application, R.drawable.whitelabel_payment_ideal)
            }

            else -> {}
        }

        return drawableId
    }

    /**
     * START_STOP tickets get a fixed set whatever the vehicle is. Every other product type uses
     * the vehicle-category set.
     */
    fun getIconIdsForTable(ticketType: ProductType, vehicleCategory: String?): Array<Int> =
        when (ticketType) {
            ProductType.START_STOP -> arrayOf(
                R.drawable.whitelabel_token_start_stop,
                R.drawable.whitelabel_token_start_stop,
                R.drawable.whitelabel_card_no_fav_logo,
                R.drawable.whitelabel_card_no_fav_logo,
            )

            else -> getIconIdsForTable(vehicleCategory)
        }

}
