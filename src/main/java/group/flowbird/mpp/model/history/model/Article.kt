package group.flowbird.mpp.model.history.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Article
 *
 * @property reference A resource reference identifying the purchased item
 * @property name The item name
 * @property unitAmount The price for each item
 * @property quantity Number of units
 * @property totalAmount Total price
 * @property taxAmount Total tax amount
 * @property taxFreeAmount Amount not subject to tax
 */
@Parcelize
data class Article (
        @SerializedName("reference")
        val reference: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("unitAmount")
        val unitAmount: String?,
        @SerializedName("quantity")
        val quantity: String?,
        @SerializedName("totalAmount")
        val totalAmount: String?,
        @SerializedName("taxAmount")
        val taxAmount: String?,
        @SerializedName("taxFreeAmount")
        val taxFreeAmount: String?
):Parcelable
