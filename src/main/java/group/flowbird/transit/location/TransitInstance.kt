package group.flowbird.transit.location

import android.content.Context
import androidx.activity.result.ActivityResultCaller

/**
 * The screen a TransitLocationManager works for: it registers the permission request and gives the
 * context to check the permission and read the location with.
 */
sealed interface TransitInstance : ActivityResultCaller {
    fun getContext(): Context?
}
