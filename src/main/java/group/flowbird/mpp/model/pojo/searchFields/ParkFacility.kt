/*
 * Parking facility record; only finePrefixId is mutable, defaulting to an empty string in Kotlin
 * constructor calls.
 */
package group.flowbird.mpp.model.pojo.searchFields

data class ParkFacility(val id:String,
                        val name:String,
                        var finePrefixId :String? = "",
                        val fpsPaymentExternalLink:String?,
                        val country:String?)
