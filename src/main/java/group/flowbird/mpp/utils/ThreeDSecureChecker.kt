/*
 * Decides which payment security step is needed for the payment method the user picked.
 * getSecurityRequirement finds the accepted card type for the "ogone" and "simplepay" providers
 * and hands it to resolveSecurityRequirement, which picks 3-D Secure, AVS or none. For 3-D Secure
 * it first asks needsCvvUpdate whether a CVV entry is needed instead. That check may fetch the
 * customer's saved payment methods, store them in the account repository and look for a stored 3-D
 * Secure transaction. The two repositories come from injection in init, which needs the root
 * component to be set before construction.
 */
package group.flowbird.mpp.utils

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.PaymentSecurityRequirement
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.rest.HttpResult
import java.util.Locale
import javax.inject.Inject

class ThreeDSecureChecker(
    val userSelectedPaymentModel: PaymentMethodModel,
    val typesAccepted: List<CardPayment>
) {
    @Inject
    lateinit var paymentMethodsRep: PaymentMethodsRepository

    @Inject
    lateinit var repository: FlowbirdRepository

    init {
        // With no root component the safe call skips injection, leaving both lateinit fields
        // unset.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    suspend fun getSecurityRequirement(): PaymentSecurityRequirement {
        return when (userSelectedPaymentModel.data.psp) {
            "ogone",
            "simplepay" ->
                typesAccepted.firstOrNull {
                    // Exact, case-sensitive name match; with no match the card type is null and
                    // resolves to NONE.
                    it.cardName == userSelectedPaymentModel.data.cardType
                }.let {
                    resolveSecurityRequirement(repository, it, userSelectedPaymentModel, paymentMethodsRep)
                }
            else -> {
                BkLog.i(TAG, "No need to use 3Dsecure")
                PaymentSecurityRequirement.NONE
            }
        }
    }

    companion object {
        /**
         * Canonical class name used as the log tag; nullable because local and anonymous classes
         * have none.
         */
        val TAG: String? = ThreeDSecureChecker::class.java.canonicalName

        private suspend fun resolveSecurityRequirement(
            repository: FlowbirdRepository,
            acceptedOrderCardType: CardPayment?,
            userSelectedPaymentModel: PaymentMethodModel,
            paymentMethodsRep: PaymentMethodsRepository
        ): PaymentSecurityRequirement {
            // Lowercasing lets "3DSecure" and "3dsecure" both select the 3-D Secure branch; a null
            // card type or security type falls to NONE.
            return when (acceptedOrderCardType?.paymentSecurityType?.lowercase(Locale.US)) {
                "3dsecure" ->
                    if (userSelectedPaymentModel.uid == null)
                        PaymentSecurityRequirement.NONE
                    else
                        if (needsCvvUpdate(
                                acceptedOrderCardType,
                                userSelectedPaymentModel,
                                repository,
                                paymentMethodsRep
                            )
                        ) PaymentSecurityRequirement.CVV_UPDATE
                        else PaymentSecurityRequirement.THREE_D_SECURE

                "avs" -> PaymentSecurityRequirement.AVS
                else -> PaymentSecurityRequirement.NONE
            }
        }

        /**
         * True only when the first method with the given uid carries a non-empty
         * dddSecureTransaction; no match, a null value or an empty string all give false.
         */
        private fun hasDddSecureTransaction(
            paymentMethods: List<PaymentMethodModel>,
            customerPaymentAccountUid: String
        ): Boolean =
            paymentMethods.firstOrNull {
                it.uid == customerPaymentAccountUid
            }?.data?.dddSecureTransaction.isNullOrEmpty().not()

        private suspend fun needsCvvUpdate(
            acceptedOrderCardType: CardPayment?,
            userSelectedPaymentMean: PaymentMethodModel,
            repository: FlowbirdRepository,
            paymentMethodsRep: PaymentMethodsRepository
        ): Boolean {
            // Unlike the lowercased check in resolveSecurityRequirement, this compares the exact
            // spelling, so "3DSECURE" returns false here and the caller settles on THREE_D_SECURE.
            if (acceptedOrderCardType?.paymentSecurityType != "3Dsecure") {
                BkLog.i(TAG, "No need to use 3Dsecure")
                return false
            }

            when (acceptedOrderCardType.paymentSecurityOccurence) {
                "eachPayment" -> {
                    BkLog.i(TAG, "CVV update for each payment")
                    return true
                }
                "firstPayment" -> {
                    // A non-empty dddSecureTransaction on the selected method itself ends the
                    // check with false before any server request.
                    userSelectedPaymentMean.data.dddSecureTransaction?.takeIf { it.isNotEmpty() }
                        ?.let {
                            BkLog.i(TAG, "No need to use 3Dsecure")
                            return false
                        }

                    BkLog.i(TAG, "CVV update for first Payment")

                    // No saved token, including no logged-in customer or a failed request, gives
                    // hasToken false and so needsUpdate true.
                    val hasToken = hasSavedThreeDSecureToken(repository, userSelectedPaymentMean, paymentMethodsRep)
                    val needsUpdate = hasToken.not()
                    BkLog.i(
                        TAG, "Customer ${needsUpdate.let {
                            if (it) "has NO " else "has"
                        }} 3DS token for ${userSelectedPaymentMean.uid?: "unsaved_payment_method"}. " +
                                "So ${needsUpdate.let {
                                    if (it) "Need" else "No need"
                                }} to update CVV code")

                    return needsUpdate
                }

                else -> BkLog.i(TAG, "No need to use 3Dsecure")
            }

            // Reached for any occurrence other than "eachPayment" or "firstPayment", including
            // null.
            return false
        }

        /**
         * Requests the customer's payment methods from the server, stores them and checks whether
         * the given payment method already has a dddSecureTransaction
         * @param repository The repository giving access to the customer account
         * @param paymentMethod the paymentModel that the user entered or selected
         * @return True if the matching saved payment method has a dddSecureTransaction
         */
        private suspend fun hasSavedThreeDSecureToken(
            repository: FlowbirdRepository,
            paymentMethod: PaymentMethodModel,
            paymentMethodsRep: PaymentMethodsRepository
        ): Boolean {
            // No user is connected, so it's not possible to look for saved tokens
            if (repository.accountRepository.currentCustomer?.login == null) {
                // Returning false here makes needsCvvUpdate ask for a CVV update.
                return false
            }

            val paymentMethodsHttpResult:
                    HttpResult<List<PaymentMethodModel>> = paymentMethodsRep.requestPaymentMethods()

            return when (paymentMethodsHttpResult) {
                is HttpResult.Success -> {
                    (paymentMethodsHttpResult.data as? ArrayList)?.let {
                        // The fetched list replaces the account's stored payment methods before
                        // the token check; data that is not an ArrayList skips both and yields
                        // false.
                        repository.accountRepository.setPaymentMethods(it)
                        // A null uid becomes an empty string, which matches only a saved method
                        // whose uid is also empty.
                        hasDddSecureTransaction(it, paymentMethod.uid.orEmpty())
                    } ?: false
                }

                else -> false
            }
        }

        /**
         * Returns the first order payment method whose status is "missing_token", ignoring case; a
         * null or unmatched list gives null.
         */
        fun getBasicPaymentMethod(orderPaymentMethods: List<PaymentMethodInterface>?): PaymentMethodInterface? =
            orderPaymentMethods?.firstOrNull {
                it.status.equals("missing_token", true)
            }

        /**
         * Takes the first "missing_token" method with the selected provider, then the first of its
         * accepted card types named like the selected card, both ignoring case; only that one
         * method's card types are searched, and a miss at either step gives null.
         */
        fun getBasic3dSecCfg(selectedPaymentMethod: PaymentMethodModel, orderPaymentMethods: List<PaymentMethodInterface>): CardPayment? =
            orderPaymentMethods.firstOrNull {
                it.status.equals("missing_token", true) &&
                        it.psp.equals(selectedPaymentMethod.data.psp, true)
            }?.cardTypeAccepted?.firstOrNull {
                it.cardName.equals(selectedPaymentMethod.data.cardType, true)
            }
    }
}
