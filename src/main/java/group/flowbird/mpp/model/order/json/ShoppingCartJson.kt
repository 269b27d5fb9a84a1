package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.history.model.Article
import java.util.Currency
import kotlinx.parcelize.Parcelize

/**
 * The shopping cart part of an order confirmation: the articles bought, the amounts (the server's
 * text, in the cart currency) and the payment methods offered for the cart.
 */
@Parcelize
data class ShoppingCartJson(
    @SerializedName("id")
    val id: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("totalAmount")
    val totalAmount: String?,
    @SerializedName("taxAmount")
    val taxAmount: String?,
    @SerializedName("taxFreeAmount")
    val taxFreeAmount: String?,
    @SerializedName("articles")
    val articles: List<Article>?,
    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethodJson>?,
) : Parcelable {

    /** The cart currency; null when the code is missing or unknown (e.g. "XXY"). */
    val currencyInstance: Currency?
        get() = currency?.let {
            try {
                Currency.getInstance(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
}
