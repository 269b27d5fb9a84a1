/*
 * Declares a suspending availability lookup for a RealTimeType at a LatLng that yields a
 * PoiDomain, plus a plain call to cancel it.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.util.RealTimeType
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain

interface RealTimeRepository {

    suspend fun availabililty(type: RealTimeType, coords: LatLng): Result<PoiDomain>

    fun cancelAvailabililty()
}
