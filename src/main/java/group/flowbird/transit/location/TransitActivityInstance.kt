package group.flowbird.transit.location

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller

/**
 * Must be created before the activity is started, for example as a field initializer.
 */
class TransitActivityInstance(private val activity: ComponentActivity) : TransitInstance,
    ActivityResultCaller by activity {
    override fun getContext(): Context = activity
}
