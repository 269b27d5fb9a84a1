/*
 * Decides per customer whether email or phone verification, post payment and the guided account
 * setup apply. Each check looks up the customer's deployment country in TrademarkSingleton and
 * searches its brand-keyed lists for the "flowbird" brand together with the customer's category. A
 * missing customer, category or country makes every check false, or null for the phone trigger.
 */
package group.flowbird.mpp.utils

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.trademark.BrandActive
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object MigrationUtils {
    private fun isFlowbirdPostPaymentActive(
        deploymentCountry: DeploymentCountry, flowbirdRepository: FlowbirdRepository,
        customerCategory: CustomerCategory?
    ): Boolean {
        // An advanced entry for "flowbird" decides alone, even when it excludes the category; the
        // plain brand list is used only when no such entry exists.
        deploymentCountry.postPaymentActiveAdvanced?.get("flowbird")?.also {
            return it.contains(customerCategory)
        }
        return deploymentCountry.postPaymentActive?.contains("flowbird") ?: false
    }

    /**
     * Picks the first telephone entry whose brand matches the target type built from the fixed
     * application id, and returns its trigger only if the entry's textContent names the customer's
     * category.
     */
    fun getPhoneVerificationTrigger(customerModel: CustomerModel?): String? {
        val customer = customerModel ?: return null
        return customer.customerCategory?.let { customerCategory ->
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(customer.favouriteCountryCode)
            deploymentCountry?.telephoneVerificationActive?.firstOrNull { brandActive ->
                brandActive.brand == UiParamsInitializer.AppTargetType.initWithApplicationId(
                    "group.flowbird.mpp"
                ).toString()
            }?.takeIf { brandActive ->
                brandActive.textContent?.contains(customerCategory.toString()) == true
            }?.trigger
        }
    }

    /**
     * True only for a non-empty list containing a "flowbird" entry whose textContent includes the
     * category's string form; a null category always gives false.
     */
    fun isBrandVerificationActive(brandActive: List<BrandActive>?, category: CustomerCategory?) : Boolean {
        return !brandActive.isNullOrEmpty() && brandActive.any {
                brand -> category != null && brand.brand == "flowbird" &&
                brand.textContent?.contains(category.toString()) == true
        }
    }

    /**
     * Email verification additionally requires the category's isOwner flag to be true.
     */
    fun isEmailVerificationActive(customerModel: CustomerModel?) : Boolean{
        return customerModel?.let { customer ->
                val deploymentCountry = TrademarkSingleton.getDeploymentCountry(customer.favouriteCountryCode)
                val brandActive = deploymentCountry?.emailVerificationActive
                isBrandVerificationActive(
                    brandActive, customer.customerCategory) && (customer.customerCategory?.isOwner ?: true)
        } ?: false }

    /**
     * Because && binds tighter than ||, an EMPLOYEE or MEMBER customer counts as completed
     * whenever person is present, whatever the setup and verification flags say; others need setup
     * done and each active verification in the "verified" state.
     */
    fun isGuideAccountSetupCompleted(customer:CustomerModel?):Boolean{
        return customer?.person?.let { person ->
            person.isAccountSetupCompleted == true &&
            (!isEmailVerificationActive(customer) || person.emailStatus== "verified") &&
            (!isTelephoneVerificationActive(customer) || person.telephoneStatusValue== "verified") ||
            (customer.customerCategory == CustomerCategory.EMPLOYEE || customer.customerCategory == CustomerCategory.MEMBER)
        }?:false
    }

    /**
     * Checks whether post payment is active for flowbird in the deployment country.
     *
     * @param flowbirdRepository - the repository is needed to get the current account used
     * @param customerCategory - customer category. Defaults to the category of the current customer from the current account
     * @param countryCode - the country code to get the deployment country from. If null, the current customer's favourite country code is used; if that is empty too, the favourite country code from the account repository and ui params
     */
    fun isPostPaymentCountry(uiParams: UiParams, flowbirdRepository: FlowbirdRepository,
                             countryCode:String? = null,
                             customerCategory:CustomerCategory? = flowbirdRepository.accountRepository.currentCustomer?.customerCategory
    ):Boolean {

        (countryCode ?: flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode)?.takeIf { it.isNotEmpty() }?.also { code ->
            TrademarkSingleton.getDeploymentCountry(code)?.also {
               if(isFlowbirdPostPaymentActive(it, flowbirdRepository, customerCategory)) {
                   return true
               }
            }
        } ?: run {
            // This code can be empty, so the check below rejects it before the country result is
            // used.
            val code = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
            val country = TrademarkSingleton.getDeploymentCountry(code)
            if (code.isNotEmpty() && country != null && isFlowbirdPostPaymentActive(country, flowbirdRepository, customerCategory)
            ) {
                return true
            }
        }
        return false
    }


    /**
     * Same lookup as the email check, but without the owner requirement.
     */
    fun isTelephoneVerificationActive(customerModel: CustomerModel?) : Boolean {
        return customerModel?.let { customer ->
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(customer.favouriteCountryCode)
            val brandActive = deploymentCountry?.telephoneVerificationActive
            isBrandVerificationActive(brandActive, customer.customerCategory)
        } ?: false
    }
}
