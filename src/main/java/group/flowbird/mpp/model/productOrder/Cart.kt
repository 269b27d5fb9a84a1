/*
 * Parcelable cart that keeps all its amounts as strings, with helpers that format the total and
 * choose the action word for an article change.
 */
package group.flowbird.mpp.model.productOrder

import android.os.Parcelable
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import kotlinx.parcelize.Parcelize

@Parcelize
class Cart(val id: String,
           val currency: String?,
           val totalAmount: String?,
           val taxAmount: String?,
           val taxFreeAmount: String?,
           val articles: List<ProductOrderModel>?): Parcelable {

    fun formattedTotalAmount(): String{
        // With no currency there is no formatter, so the total falls back to an empty string.
        val currencyAmountFormatter: CurrencyAmountFormatter? = this.currency?.let { CurrencyAmountFormatter(it,false) }
        return if ( this.totalAmount != null  &&  currencyAmountFormatter != null ) {
            currencyAmountFormatter.getFormattedAmount(this.totalAmount) ?: ""
        } else {
            ""
        }
    }

    /**
     * Returns "update" when an article with this reference is already in the cart, and "add"
     * otherwise, including when articles is null.
     */
    fun getUpdateAction(reference: String) : String {
        val update = articles?.any { it.reference == reference } ?: false
        return if (update){
            "update"
        }else{
            "add"
        }
    }

    fun getDeleteAction(): String{
        return "delete"
    }

}
