/*
 * Binds BaseParkFacilityProvider to a Context without adding any behaviour.
 */
package group.flowbird.mpp.utils

import android.content.Context

class ParkFacilityProvider(context: Context) : BaseParkFacilityProvider(context)
