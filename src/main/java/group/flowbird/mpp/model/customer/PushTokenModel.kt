/*
 * Holds a push token value and its type, which defaults to "android", for Gson mapping and
 * Parcelable transfer.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import androidx.compose.runtime.internal.StabilityInferred

/**
 * The "android" default applies only when type is omitted; passing null explicitly keeps null.
 */
@Parcelize
@StabilityInferred(parameters = 0)
data class PushTokenModel(@SerializedName("value") var value: String?, @SerializedName("type") val type: String? = "android"): Parcelable
