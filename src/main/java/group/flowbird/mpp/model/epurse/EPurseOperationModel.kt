/*
 * Models one e-purse operation that Gson reads from JSON, with the amount and date kept as strings
 * and the optional details nested in data.
 */
package group.flowbird.mpp.model.epurse

import com.google.gson.annotations.SerializedName
import java.time.ZoneId

/**
 * The four title and label fields are vars, so they can be set after parsing, unlike the read-only
 * fields above them.
 */
data class EPurseOperationModel(

    @SerializedName("id")
    val id: String,
    @SerializedName("paymentAccountUid")
    val paymentAccountUid: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("paymentType")
    val paymentType: String? = null,
    @SerializedName("dateAdded")
    val dateAdded: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("timezone")
    private val timezone: String? = null,
    @SerializedName("data")
    val data: EPurseOperationData? = null,

    @SerializedName("dateTitleText")
    var dateTitleText: String? = null,
    @SerializedName("amountTitleText")
    var amountTitleText: String? = null,
    @SerializedName("descriptionTitleText")
    var descriptionTitleText: String? = null,
    @SerializedName("priceFreeLabel")
    var priceFreeLabel: String? = null,
) {
    /**
     * This is worked out again from type through EPurseOperationType.getByTypeId on every access,
     * and nothing is cached.
     */
    val operationType: EPurseOperationType
        get() = EPurseOperationType.getByTypeId(type)

    // Falls back to the device's time zone when none was sent.
    fun getTimezone() = timezone ?: ZoneId.systemDefault().id

}
