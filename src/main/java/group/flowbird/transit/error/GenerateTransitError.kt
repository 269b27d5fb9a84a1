/*
 * Turns an ErrorType into user-facing text through the fragment's translation lookup. getError
 * prefers the error's own message. Only when that message is null, empty or whitespace does it
 * fall back to a per-type string resource. translate resolves that resource through the fragment
 * held since construction. Several kinds share one resource, so their default text is identical.
 */
package group.flowbird.transit.error

import group.flowbird.transit.R
import group.flowbird.mpp.fragments.AbstractFragment

class GenerateTransitError(abstractFragment: AbstractFragment) {
    /**
     * Kept for the lifetime of this object; every translation call goes through it.
     */
    private val fragment = abstractFragment

    fun getError(type: ErrorType): String {
        // ErrorType is sealed, so this when must cover every subclass, and adding a kind without a
        // branch stops compilation. For example, ValidateErrorType("  ") is blank and gets the
        // validate string, while ValidateErrorType("Expired") returns "Expired" unchanged.
        if (type.message.isNullOrBlank()) return when (type) {
            is CheckMediaErrorType -> translate(R.string.pss_slice_cps_error_check_media)
            is IssueMediaErrorType -> translate(R.string.pss_slice_cps_error_issue_media)
            is CreateBasketErrorType -> translate(R.string.pss_slice_cps_error_create_basket)
            is CategoriesErrorType -> translate(R.string.pss_slice_cps_error_categories)
            is ManifestErrorType -> translate(R.string.pss_slice_cps_error_manifest)
            is ProductsErrorType -> translate(R.string.pss_slice_cps_error_products)
            is ProductErrorType -> translate(R.string.pss_slice_cps_error_product)
            is ProductInfoErrorType -> translate(R.string.pss_slice_cps_error_product_info)
            is ProductPriceErrorType -> translate(R.string.pss_slice_cps_error_product_price)
            is AddProductErrorType -> translate(R.string.pss_slice_cps_error_add_product)
            is DistributeErrorType -> translate(R.string.pss_slice_cps_error_distribute)
            is ValidateErrorType -> translate(R.string.pss_slice_cps_error_validate)
            is RemoveErrorType -> translate(R.string.pss_slice_cps_error_remove_item)
            is ServicesErrorType -> translate(R.string.pss_slice_cps_error_services)
            is InternalServiceErrorType -> translate(R.string.pss_slice_cps_error_create_basket_internal_service)
            is ThirdPartyParamsError -> translate(R.string.pss_fragment_error_thirdparty_params)
            is LogInErrorType -> translate(R.string.pss_tariff_list_error)
            is InvalidLoginErrorType -> translate(R.string.pss_tariff_list_error)
            is ThirdPartyLogoutErrorType -> translate(R.string.thirdparty_error_logout)
            is StationErrorType -> translate(R.string.thirdparty_error_logout)
            is GenerateCodeErrorType -> translate(R.string.thirdparty_error_logout)
            is UnlockErrorType -> translate(R.string.unlock_error)
            is ExtendTimeErrorType -> translate(R.string.thirdparty_error_logout)
            is HistoryExpiredTicketsErrorType -> translate(R.string.thirdparty_error_logout)
            is RegexErrorType -> translate(R.string.login_fragment_error_too_short_midas_prefix)
            is CityErrorType -> translate(R.string.thirdparty_error_logout)
        } else return type.message
    }

    /**
     * Delegates to the fragment's getTranslatedString; no caching happens here.
     */
    private fun translate(stringId: Int): String {
        return fragment.getTranslatedString(stringId)
    }


}
