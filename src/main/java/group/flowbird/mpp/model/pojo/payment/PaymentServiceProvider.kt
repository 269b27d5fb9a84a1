/*
 * Holds one payment service provider's settings as a record that Android components can pass to
 * each other through a Parcel. Three strings and a card-type list are required, and every other
 * property is nullable and defaults to null. Because tokenCreationFormUrl, acceptedCardsFromOrder
 * and chosenCardTypeStr are var, they can be set on an instance after it is built.
 */
package group.flowbird.mpp.model.pojo.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads every primary-constructor property, lists included. Because the data
 * class's equals and hashCode also use the var properties, changing one of them changes the
 * instance's hash while it sits in a set or is a map key.
 */
@Parcelize
data class PaymentServiceProvider(val psp: String,
                                  val merchantId: String,
                                  val defaultCurrency: String,
                                  var tokenCreationFormUrl: String? = null,
                                  val tokenUpdateFormUrl: String? = null,
                                  val tokenOppUrl: String? = null,
                                  val cardTypeAccepted: List<String>,
                                  val certificatePinningActive: Boolean? = null,
                                  val shaInKey:String? = null,
                                  val channel:String? = null,
                                  val securitySender:String? = null,
                                  val transactionMode:String? = null,
                                  val userLogin:String? = null,
                                  val userPwd:String? = null,
                                  val accessToken:String? = null,
                                  val accessKey:String? = null,
                                  val profileId:String? = null,
                                  val secretKey:String? = null,
                                  val transactionKey:String? = null,
                                  var acceptedCardsFromOrder : List<String>? = null,
                                  var chosenCardTypeStr: String? = null,
                                  val eagleContextId:String? = null,
                                  val apiKey: String? = null,
                                  val baseUrl: String? = null,
) : Parcelable
