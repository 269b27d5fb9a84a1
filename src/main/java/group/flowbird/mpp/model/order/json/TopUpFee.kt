/*
 * Carries a top-up fee and its tax amount, both kept as JSON strings.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code for Android bundles.
 */
@Parcelize
data class TopUpFee(
    @SerializedName("topUpFee")
    val topUpFee: String? = "",
    @SerializedName("topUpFeeTaxAmount")
    val topUpFeeTaxAmount: String? = ""
): Parcelable
