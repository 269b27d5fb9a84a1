/*
 * Groups facility, car and payment lists; Gson reads the nullable payment list from
 * "paymentMethod".
 */
package group.flowbird.mpp.model.pojo.searchFields

import com.google.gson.annotations.SerializedName

 data class Data(
     val parkFacility:List<ParkFacility>,
     val car:List<Car>,
     @SerializedName("paymentMethod")
     val paymentAccount:List<PaymentAccount>?)
