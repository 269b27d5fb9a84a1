/*
 * Looks up a vehicle by plate and plate country, returning the raw Retrofit response.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.pojo.vehicle.VehicleLookupModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

suspend fun VehicleLookupCall(plate:String, plateCountry:String): Response<VehicleLookupModel> {
    return Rest.lookupEVehicle(plate, plateCountry)
}
