/*
 * Checks licence plates against locale-specific format lists loaded from string-array resources,
 * and asks the REST backend whether a plate is electric. The format list is reloaded from
 * resources on every call to valid().
 */
package group.flowbird.mpp.validation

import android.content.Context
import android.content.res.Resources
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import java.util.Locale

class PlateFormatValidator(val context: Context, private val isoLocale: String) {

    private fun loadPlateFormats(isoLocale: String): List<String> {
        val plateFormats = mutableListOf<String>()
        val resources = context.resources
        val plateUri = ParkeonUtils.getPlateUri(context)
        // The resource name is the plate URI prefix followed by the locale in lower case. No
        // matching array leaves the list empty.
        val plateFormatResId = resources.getIdentifier(
            String.format("%s%s", plateUri, isoLocale.lowercase(Locale.US)), null, null
        )
        if (plateFormatResId != Resources.ID_NULL) {
            val formats = resources.getStringArray(plateFormatResId)
            plateFormats.addAll(listOf(*formats))
        }

        return plateFormats
    }

    suspend fun isEVPlate(licensePlate: String): Boolean {
        val responseBody = Rest.lookupEVehicle(licensePlate, isoLocale).body()
        // A missing response body, or one without the flag, counts as not electric.
        return responseBody?.isElectrical ?: false
    }

    fun valid(licensePlate: String): Boolean {
        var validPlate = false
        val plateFormatCollection = loadPlateFormats(isoLocale)
        // When no formats exist for this locale, every plate is accepted. Otherwise the plate must
        // satisfy ParkeonUtils.verifyPlate against the loaded list.
        if (plateFormatCollection.isEmpty()) {
            validPlate = true
        } else {
            if (ParkeonUtils.verifyPlate(licensePlate, plateFormatCollection)) {
                validPlate = true
            }
        }
        return validPlate
    }
}
