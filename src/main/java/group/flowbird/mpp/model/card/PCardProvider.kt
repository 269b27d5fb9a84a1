/*
 * Payment provider that resolves card types by back-office code through PCardType and otherwise
 * does nothing: initialisation, card choice and flush are empty, URL and feature checks report
 * false, and query parsing yields no data.
 */
package group.flowbird.mpp.model.card

import android.content.Context

import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.enumeration.PCardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

class PCardProvider(context: Context, paymentServiceProvider: PaymentServiceProvider) :
    AbstractPaymentProvider(context, paymentServiceProvider) {

    override val word: CreditCardRegistrationFragment.HttpMethod
        get() = CreditCardRegistrationFragment.HttpMethod.POST

    override fun init(paymentData: Map<String, String>?, isUpdate: Boolean, ctx: Context) {
    }

    override fun setChosenCard(cardType: CardType?) { }

    /**
     * Both lookups go through the back-office code, so cardTypeFromString and getCardTypeByKey
     * return the same result for the same string.
     */
    override fun cardTypeFromString(strCardType: String): PCardType? = PCardType.valueOfBOCode(strCardType)


    override fun getCardTypeByKey(nameKey: String): CardType? = PCardType.valueOfBOCode(nameKey)

    override fun verifyUrl(url: String): Boolean = false

    override fun isSpecial(): Boolean = false

    override fun hasCardSelection(): Boolean = false

    override fun flush() { }

    /**
     * Always returns null and never calls onError, so no card data is extracted from any URL.
     */
    override suspend fun parseQuery(
        url: String?,
        onError: (err: ParkeonApiError) -> Unit
    ): Map<String, String>? = null
}
