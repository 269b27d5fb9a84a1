/*
 * Drives adding, editing or validating a payment card: it reads a card action and an
 * AddingWithPaymentData parcel from its intent, reloads the customer's payment methods, resolves a
 * payment system name, fetches that payment service provider and opens the registration fragment
 * that suits the provider. Control runs onCreate → loadPaymentMethods →
 * fetchPaymentServiceProvider → resolvePaymentSystemName → navigateToFragment → goToFragment, all
 * inside lifecycleScope coroutines. The companion builds the starting intents, writing the
 * "card_action" ordinal, the optional "paymentSystemName", the saving flag and the payment-data
 * parcel that the instance side later reads back.
 */
package group.flowbird.mpp.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.ChooseCardTypeFragment
import group.flowbird.mpp.fragments.creditCard.CreditCardFragment
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationSPFragment
import group.flowbird.mpp.fragments.creditCard.PCardRegistrationFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.card.PCardProvider
import group.flowbird.mpp.model.card.PaymentProviderFactory
import group.flowbird.mpp.model.card.SimplePayProvider
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import kotlinx.coroutines.launch

class CreditCardRegistrationActivity : AuthenticatedActivity(), CardRegistrationNavigation {

    /**
     * Stays null until loadPaymentMethods decodes "card_action". Because that happens before
     * fetchPaymentServiceProvider runs, resolvePaymentSystemName and navigateToFragment see the
     * decoded value.
     */
    private var creditCardAction: CreditCardAction? = null

    /**
     * Read lazily and asserted non-null. Every companion builder writes this extra through
     * putPaymentData, so an intent built any other way without it throws on first access.
     */
    private val addingData: AddingWithPaymentData by lazy {
        intent.getParcelableExtra<AddingWithPaymentData>("adding_with_payment_data_bundle")!!
    }

    /**
     * Resolves the name in priority order: the explicit intent extra, then the parcel's name,
     * then, only for the three actions listed, the favourite country's default. For example, an
     * EDIT whose payment method has no pspId resolves to null, and the caller then shows the error
     * alert.
     */
    private fun resolvePaymentSystemName(): String? {
        var paymentSystemName = intent.getStringExtra("paymentSystemName")

        if (paymentSystemName != null)
            return paymentSystemName

        paymentSystemName = addingData.paymentSystemName

        return when (creditCardAction) {
            CreditCardAction.ADDING,
            CreditCardAction.GET_UNSAVED_PAYMENT_METHOD,
            CreditCardAction.VALIDATE_EXISTED_TOKEN -> {
                paymentSystemName ?: getFavouriteDeploymentCountryPaymentSystemName()
            }
            else -> paymentSystemName
        }
    }

    private fun navigateToFragment(psp: PaymentServiceProvider, addingData: AddingWithPaymentData) {

        // When a stored token is being validated, the card-type chooser is skipped and the brand
        // to validate is preset on the provider.
        val validatingToken = creditCardAction == CreditCardAction.VALIDATE_EXISTED_TOKEN

        lifecycleScope.launch {
            val pspProvider = PaymentProviderFactory.create(this@CreditCardRegistrationActivity, psp)

            // Branch order matters: a provider offering card selection goes to the chooser before
            // the SimplePay or PCard checks are tried, unless a token is being validated.
            val className = when {
                pspProvider?.hasCardSelection() == true && !validatingToken -> ChooseCardTypeFragment::class.java.canonicalName
                pspProvider is SimplePayProvider -> CreditCardRegistrationSPFragment::class.java.canonicalName
                pspProvider is PCardProvider -> PCardRegistrationFragment::class.java.canonicalName
                else -> CreditCardRegistrationFragment::class.java.canonicalName
            }

            val fragmentArguments = CreditCardFragment.getArguments(intent.getStringExtra("paymentSystemName"))
            // Copies every intent extra, including "card_action" and the saving flag, into the
            // fragment's arguments. The two puts below then write the fetched provider and the
            // in-memory parcel under their keys.
            fragmentArguments.putAll(intent.extras)

            if (validatingToken) {
                val customer = flowbirdRepository.accountRepository.currentCustomer
                // Null when there is no current customer or person, so the provider then carries
                // no preset brand.
                psp.chosenCardTypeStr = customer?.person?.bankCardBrandToValidate

            }

            fragmentArguments.apply {
                putParcelable("com.parkeon-mpp.androidapp.payment_srvice_provider", psp)
                putParcelable("adding_with_payment_data_bundle", addingData)
            }

            goToFragment(className, fragmentArguments, true)
        }

    }

    private fun fetchPaymentServiceProvider() {
        val paymentSystemName = resolvePaymentSystemName()

        // Short-circuit evaluation means a null name goes straight to the alert, and the request
        // coroutine is launched only for a non-null name. Whether the second operand can also lead
        // to the alert depends on what manageProgressbarVisibility returns.
        if (paymentSystemName == null ||
            lifecycleScope.launch {
                val response = BaseRepository.safeApiCall {
                    Rest.getPaymentServiceProvider(
                        paymentSystemName,
                        flowbirdRepository.accountRepository.currentCustomer!!
                    )
                }

                if (response is HttpResult.Success) {
                    // A success whose data is null neither navigates nor shows an error, so the
                    // screen stays where it is.
                    response.data?.apply {
                        // The card types accepted by the order overwrite the provider's own list
                        // before the fragment is chosen.
                        this.acceptedCardsFromOrder = addingData.acceptedCardTypeNames
                        navigateToFragment(this, addingData)
                    }
                } else if (response is HttpResult.Error) {
                    onUnSuccessResponse(response.parkeonApiError)
                }

            }.manageProgressbarVisibility() == null) {
            //if no paymentSystemName alert message
            //show alertMessage and go back
            if (!isFinishing) {
                displayAlertDialog(
                    R.string.cardregistration_error_cant_get_psp, null, null,
                    null, DialogInterface.OnClickListener { _, _ -> finish() }
                )
            }
        }
    }

    private suspend fun loadPaymentMethods() {

        // With no intent, the action stays null and no request is made.
        if (intent == null) return
        // A missing extra reads as 0. An index equal to or past the number of enum values also
        // falls back to 0, so the action at ordinal 0 is used.
        val action = intent.getIntExtra("card_action", 0)
            .takeIf { it < CreditCardAction.values().size } ?: 0
        creditCardAction = CreditCardAction.values()[action]

        val response = paymentMethodsRep.requestPaymentMethods()
        if (response is HttpResult.Success) {
            // Stores a copy of the returned list, or null if the body had none. The provider fetch
            // runs in either case.
            flowbirdRepository.accountRepository.setPaymentMethods(response.data?.let(::ArrayList))
            fetchPaymentServiceProvider()
        } else if (response is HttpResult.Error) {
            onUnSuccessResponse(response.parkeonApiError)
        }
    }

    /*
     * Returns the first default psp reference of the favourite deployment country.
     *
     * For a business customer it returns the first of the business references instead.
     */
    fun getFavouriteDeploymentCountryPaymentSystemName(): String? {

        // Business customers get the business PSP references, and all other categories get the
        // default ones.
        val isCompany = flowbirdRepository.accountRepository.currentCustomer?.customerCategory == CustomerCategory.BUSINESS

        val countryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
        val country = TrademarkSingleton.getDeploymentCountry(countryCode)

        // Returns the first entry of the chosen list, which is null if that list is missing or
        // empty. An unknown country skips this block and returns null.
        country?.apply {
            return if (isCompany) {
                this.defaultPSPReferenceForBusiness?.firstOrNull()
            } else {
                this.defaultPSPReference?.firstOrNull()
            }
        }

        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window is secure from the start. FLAG_SECURE blocks
        // screenshots and blanks the task preview, which matters because card details are entered
        // here.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        super.onCreate(savedInstanceState)
        // The whole load-and-navigate chain runs in this lifecycle-bound job, so it is cancelled
        // if the activity is destroyed.
        lifecycleScope.launch {
            loadPaymentMethods()
        }.manageProgressbarVisibility()
    }

    /**
     * Navigation callback used by the hosted fragments to move to the plain registration form.
     */
    override fun goToCardRegistration(fragmentArguments: Bundle?) {
        goToFragment(CreditCardRegistrationFragment::class.java.canonicalName, fragmentArguments)
    }

    companion object {

        /**
         * @param intent the intent for the starting activity
         * @param activity the context
         * @param orderConfirmationPaymentMethods order payment method list to look for missing_token
         * @param orderId
         * @param productType the ordered product type
         * @param isSavingFunctionsNeeded if it comes from saving functions screens
         */
        @JvmStatic
        fun getAddingWithPaymentDataIntent(
            intent: Intent? = null,
            activity: FragmentActivity,
            orderConfirmationPaymentMethods: List<PaymentMethodInterface>?,
            orderId: String? = null,
            productType: String? = null,
            isSavingFunctionsNeeded: Boolean = false
        ): Intent {
            // A caller-supplied intent is filled in place; otherwise a fresh intent carrying the
            // saving flag is created.
            val newIntent = intent ?: getIntent(activity, isSavingFunctionsNeeded)
            // Picks the first order payment method that is a bank card (a PSP with no known type
            // counts as one), has status "missing_token" and at least one accepted card type.
            // Methods whose PSP is "servipark" are excluded.
            val bankCardMissingToken = orderConfirmationPaymentMethods?.firstOrNull {
                val isPSPRequiresRenewTokenForExtendOrRenew = it.psp == "servipark"
                (PaymentMethodType.findByPSP(it.psp) ?: PaymentMethodType.BANK_CARD) == PaymentMethodType.BANK_CARD &&
                        it.status == "missing_token" &&
                        it.cardTypeAccepted.isNotEmpty()
                        && !isPSPRequiresRenewTokenForExtendOrRenew

            }

            // Null when no such method exists, and then the token, name and card list in the
            // parcel are all null.
            val cardTypeAccepted = bankCardMissingToken?.cardTypeAccepted?.mapNames()

            putPaymentData(
                newIntent,
                bankCardMissingToken?.token,
                if (bankCardMissingToken != null) bankCardMissingToken.pspId else null,
                cardTypeAccepted,
                orderId,
                productType
            )

            return newIntent
        }

        /**
         * @param activity the context
         * @param creditCardAction [CreditCardAction]
         * @param orderConfirmationPaymentMethods order payment method list to look for missing_token
         * @param paymentSystemName
         * @param orderId
         * @param productType the ordered product type
         * @param isSavingFunctionsNeeded if it comes from saving functions screens
         */
        @JvmStatic
        fun getIntent(
            activity: FragmentActivity,
            creditCardAction: CreditCardAction,
            orderConfirmationPaymentMethods: List<PaymentMethodInterface>? = null,
            paymentSystemName: String? = null,
            orderId: String? = null,
            productType: String? = null,
            isSavingFunctionsNeeded: Boolean = false
        ): Intent {
            val intent = getIntent(activity, isSavingFunctionsNeeded)
            // Stored as an ordinal that loadPaymentMethods maps back through
            // CreditCardAction.values(), so the sender and receiver depend on the same enum order.
            intent.putExtra("card_action", creditCardAction.ordinal)

            paymentSystemName?.apply {
                intent.putExtra("paymentSystemName", this)
            }
            // The return value is not needed, because the parcel is written into this same intent.
            getAddingWithPaymentDataIntent(
                intent, activity, orderConfirmationPaymentMethods, orderId, productType
            )

            return intent
        }

        @JvmStatic
        fun getIntentForEdit(
            activity: FragmentActivity,
            paymentMethod: PaymentMethodModel,
            isSavingFunctionsNeeded: Boolean = false,
            orderId: String? = null
        ): Intent {
            val intent = getIntent(activity, isSavingFunctionsNeeded)
            intent.apply {
                // Passes the uid of the payment method being edited under this key.
                putExtra("com.parkeon-mpp.androidapp.payment_means", paymentMethod.uid)
                putExtra(
                    "card_action",
                    CreditCardAction.EDIT.ordinal
                )

                // Edit carries no creation token; the method's pspId serves as the payment system
                // name.
                putPaymentData(
                    this,
                    null, paymentMethod.data.pspId, orderId = orderId
                )
            }
            return intent

        }


        private fun getIntent(activity: Context, isSavingFunctionsNeeded: Boolean): Intent {
            // Base intent shared by all builders, carrying only the saving flag.
            val intent = Intent(activity, CreditCardRegistrationActivity::class.java)
            intent.putExtra(
                "saving_functionality_needed", isSavingFunctionsNeeded
            )
            return intent
        }

        @JvmStatic
        fun putPaymentData(
            intent: Intent,
            cardCreationToken: String? = null,
            paymentSystemName: String? = null,
            acceptedCardTypeNames: List<String>? = null,
            orderId: String? = null,
            productType: String? = null
        ): Intent {
          // Writing this key again replaces any parcel stored earlier. getIntent relies on that,
          // since the parcel put by getAddingWithPaymentDataIntent is the only one it writes.
          return  intent.putExtra(
                    "adding_with_payment_data_bundle",
                    AddingWithPaymentData(
                        cardCreationToken,
                        paymentSystemName,
                        acceptedCardTypeNames,
                        orderId,
                        productType = productType
                    )
                )
        }

        @JvmStatic
        private fun List<CardPayment>.mapNames(): List<String> {
            val acceptedCardTypeNames = ArrayList<String>()
            for (cardPayment in this) {
                acceptedCardTypeNames.add(cardPayment.cardName)
            }
            return acceptedCardTypeNames
        }
    }
}
