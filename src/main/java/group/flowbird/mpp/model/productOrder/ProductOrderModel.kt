/*
 * Models one product line of an order as a parcelable, Gson-mapped list item whose amounts arrive
 * as strings and are formatted on demand through CurrencyAmountFormatter for the item's currency.
 * Category and class strings are turned into enums by getters on each read, and list diffing
 * compares items only by reference.
 */
package group.flowbird.mpp.model.productOrder

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductOrderModel(
    val reference: String?,
    val name: String?,
    val unitAmount: String?,
    val currency: String?,
    val category: String?,
    @SerializedName("class") val className: String?,
    val description: String?,
    val quantity: String? = null,
    val totalAmount: String?
) : Parcelable, AbstractRecyclerViewFragment.RecyclerItemEntity {

    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode and copy,
     * and Parcelize does not write it, so it is TYPE_ITEM again after unparceling.
     */
    var productOrderType: ProductOrderType = ProductOrderType.TYPE_ITEM

    constructor(name: String): this(null, name, null, null, null, null, null, null, null)

    constructor(reference: String?, quantity: String?) : this(
        reference = reference,
        name = null,
        unitAmount = null,
        currency = null,
        category = null,
        className = null,
        description = null,
        quantity = quantity,
        totalAmount = null
    )

    fun formattedAmount(numberOfProduct:Int = 1): String {
        val formatter = currency?.let {
            CurrencyAmountFormatter(currencyCode = it, currencySymbolLast = false)
        }
        // unitAmount must parse as Int: "250" with numberOfProduct 3 gives "750", while null or
        // non-numeric text returns "" before formatting; a null currency also ends in "".
        val amountStr = (unitAmount?.toIntOrNull()?.times(numberOfProduct))?.toString() ?: return ""
        return formatter?.getFormattedAmount(amount = amountStr) ?: ""
    }

    fun formattedTotalAmount(): String {
        val formatter = currency?.let {
            CurrencyAmountFormatter(currencyCode = it, currencySymbolLast = false)
        }
        // totalAmount is formatted unchanged, and the result is "" when either it or currency is
        // null.
        return totalAmount?.let { formatter?.getFormattedAmount(amount = it) } ?: ""
    }

    val productOrderClass: ProductOrderClass
        get() = ProductOrderClass.getProductOrderClass(className)

    val productOrderCategory: ProductOrderCategory
        get() = ProductOrderCategory.getProductOrderCategory(category)


    /**
     * newItem must be a ProductOrderModel, since the unchecked cast throws otherwise.
     */
    override fun <T> contentsTheSame(newItem: T) = reference == (newItem as ProductOrderModel).reference

    enum class ProductOrderCategory(val category: String, val value: Int) {
        DIGITAL(category = "digital", value = 0),
        PHYSICAL(category = "physical", value = 1),
        UNKNOWN(category = "", value = -1);
        companion object {
            /**
             * The match is exact and case-sensitive, so null or "Digital" gives UNKNOWN.
             */
            fun getProductOrderCategory(category:String?): ProductOrderCategory {
                return when (category) {
                    DIGITAL.category -> DIGITAL
                    PHYSICAL.category -> PHYSICAL
                    else -> UNKNOWN
                }
            }
        }
    }

}
