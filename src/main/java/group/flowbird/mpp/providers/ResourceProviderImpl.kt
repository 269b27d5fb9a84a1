/*
 * Supplies strings, assets and the current language from the Application. Plain strings come from
 * the SharedPreferencesManager translations, while formatted strings and assets come from Android
 * resources.
 */
package group.flowbird.mpp.providers

import android.app.Application
import android.content.res.Resources
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.translation.SharedPreferencesManager
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

/**
 * Resource provider implementation.
 */
class ResourceProviderImpl @Inject constructor(
    private val application: Application
) : ResourceProvider {

    private val resources: Resources
        get() {
            return application.resources
        }

    /**
     * The manager singleton is fetched on first use, not at construction.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by lazy {
        SharedPreferencesManager.getInstance()
    }

    @Throws(IOException::class)
    override fun getAsset(fileName: String): InputStream {
        return resources.assets.open(fileName)
    }

    override fun getLanguage(): String {
        // Throws ClassCastException unless the Application is an ApplicationParkeon.
        return (application as ApplicationParkeon).language
    }

    override fun getString(res: Int): String {
        return sharedPreferencesManager.getTranslateString(res).toString()
    }

    override fun getFormattedString(res: Int, vararg args: Any): String {
        // Unlike getString, this uses Android resources directly and does not go through the
        // translation manager.
        return resources.getString(res, *args)
    }
}
