/*
 * Supplies a media id by reading the device's Settings.Secure ANDROID_ID value through the given
 * context's content resolver.
 */
package group.flowbird.transit.media

import android.content.Context
import android.provider.Settings

class GenerateMediaId(
    private val context: Context
): IGenerateMediaId {

    /**
     * The value is read again on every access and is not cached.
     */
    override val mediaId: String get() = generateMediaId()

    private fun generateMediaId(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
