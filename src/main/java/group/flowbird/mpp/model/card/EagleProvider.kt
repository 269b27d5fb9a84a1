package group.flowbird.mpp.model.card

import android.content.Context
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.enumeration.CyberSourceCardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/**
 * Card registration through an Eagle account verification session. The session is opened before
 * this provider is built: its card form URL is the creation form URL (GET, no parameters), and
 * [sessionId] names it. When the form lands on the success URL, the session outcome is read from
 * Eagle; a verified session gives its id as the payment token.
 */
class EagleProvider(
    context: Context,
    private val paymentServiceProvider: PaymentServiceProvider,
    private val sessionId: String? = null,
) : AbstractPaymentProvider(context, paymentServiceProvider) {

    private var chosenCard: CardType? = null

    override val word: CreditCardRegistrationFragment.HttpMethod
        get() = CreditCardRegistrationFragment.HttpMethod.GET

    /** The session URL already carries everything the form needs, so nothing is added. */
    override fun init(paymentData: Map<String, String>?, isUpdate: Boolean, ctx: Context) {
        flush()
    }

    override fun setChosenCard(cardType: CardType?) {
        chosenCard = cardType
    }

    /** Card types are named by back-office codes, e.g. "visa" or "mastercard". */
    override fun cardTypeFromString(strCardType: String): CardType? =
        CyberSourceCardType.valueOfBOCode(strCardType)

    override fun getCardTypeByKey(nameKey: String): CardType? =
        cards.firstOrNull { it.cardCodeBO.equals(nameKey, true) || it.cardCodePSP.equals(nameKey, true) }
            ?: cardTypeFromString(nameKey)

    /** The form is done once it redirects to the success or error URL. */
    override fun verifyUrl(url: String): Boolean =
        url.startsWith(successUrl) || url.startsWith(errorUrl)

    override fun isSpecial(): Boolean = false

    /** Eagle's form asks for the card itself, so no card type is chosen beforehand. */
    override fun hasCardSelection(): Boolean = false

    override fun flush() {
        paramValues.clear()
    }

    /**
     * Reads the session outcome. A verified session gives the session id as payment token (with
     * the chosen card type, when one was chosen); any other outcome, a failed call or an error
     * URL reports an error and gives null.
     */
    override suspend fun parseQuery(
        url: String?,
        onError: (err: ParkeonApiError) -> Unit
    ): Map<String, String>? {
        val id = sessionId
        if (url == null || url.startsWith(errorUrl) || id.isNullOrEmpty()) {
            onError(ParkeonApiError(Throwable("Eagle card form failed")))
            return null
        }
        return when (val result = BaseRepository.safeApiCall { Rest.getSavedEagleCard(paymentServiceProvider, id) }) {
            is HttpResult.Success -> {
                val card = result.data
                val verified = card?.accountVerificationResult?.status.equals(STATUS_VERIFIED, true) ||
                    card?.status.equals(STATUS_COMPLETED, true)
                if (card != null && verified) {
                    buildMap {
                        put(PaymentProvider.TOKEN_KEY, card.sessionId)
                        chosenCard?.cardCodeBO?.let { put(PaymentProvider.CARD_TYPE_KEY, it) }
                    }
                } else {
                    onError(ParkeonApiError(Throwable("Eagle card not verified: ${card?.status}")))
                    null
                }
            }
            is HttpResult.Error -> {
                onError(result.parkeonApiError)
                null
            }
        }
    }

    companion object {
        private const val STATUS_VERIFIED = "verified"
        private const val STATUS_COMPLETED = "completed"
    }
}
