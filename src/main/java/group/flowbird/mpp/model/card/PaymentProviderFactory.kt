/*
 * Builds a card payment provider from a payment service provider record by matching its psp
 * string, then presets the chosen card and accepted card types on the result. Only the eagle
 * branch does network work: it fetches a session first, writes the session URL back into the
 * record, and on failure reports the error to the activity and yields null. Callers use create,
 * which must run in a coroutine because this lookup suspends.
 */
package group.flowbird.mpp.model.card

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

object PaymentProviderFactory {

    private suspend fun getPaymentProvider(activity: AbstractActivity, paymentServiceProvider: PaymentServiceProvider) : AbstractPaymentProvider? {
        // Matching is exact and case-sensitive; any psp value not listed here falls through to the
        // OgoneProvider default.
        return when (paymentServiceProvider.psp) {
            "simplepay" -> SimplePayProvider(activity, paymentServiceProvider)
            "ePurse", "servipark" -> PCardProvider(activity, paymentServiceProvider)
            "eagle" -> {
                val result: HttpResult<EagleHtmlResponse> = BaseRepository.safeApiCall {
                    Rest.getEagleHtmlResponse(
                        activity.flowbirdRepository,
                        paymentServiceProvider
                    )
                }

                when (result) {
                    is HttpResult.Success -> {
                        // The session URL is written onto the shared record before EagleProvider
                        // is built, so the record already carries it when passed in.
                        paymentServiceProvider.tokenCreationFormUrl = result.data!!.sessionURL
                        EagleProvider(
                            activity,
                            paymentServiceProvider,
                            result.data?.sessionId
                        )
                    }
                    is HttpResult.Error -> {
                        // The error is handed to the activity here; the null makes create return
                        // null as well, so the apply setup is skipped.
                        activity.onUnSuccessResponse(result.parkeonApiError)
                        null
                    }
                }
            }
            "ogone" -> {
                OgoneProvider(activity, paymentServiceProvider)
            }
            "payex" -> {
                PayExPaymentProvider(activity, paymentServiceProvider)
            }
            "cybersource" -> {
                CyberSourceProvider(activity, paymentServiceProvider)
            }
            else -> {
                OgoneProvider(activity, paymentServiceProvider)
            }
        }
    }

    suspend fun create(activity: AbstractActivity, paymentServiceProvider: PaymentServiceProvider): PaymentProvider? {
        return getPaymentProvider(
            activity,
            paymentServiceProvider
        )?.apply {
            // A chosen card key, when present, is resolved to a card type; the order's accepted
            // cards win over cardTypeAccepted whenever they are not null.
            val chosenCardStr = paymentServiceProvider.chosenCardTypeStr
            chosenCardStr?.let { cardString -> setChosenCard(getCardTypeByKey(cardString)) }
            (this as? AbstractPaymentProvider)?.setCardTypesAccepted(
                paymentServiceProvider.acceptedCardsFromOrder ?: paymentServiceProvider.cardTypeAccepted
            )
        }
    }
}
