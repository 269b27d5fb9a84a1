package group.flowbird.mpp.parking.data.dataSource.remote.tariff

import com.google.gson.annotations.SerializedName

/**
 * Answer of PoS tariff_steps: the tariff of one user type.
 */
data class TariffRemote(
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("endTimeExpertModeActive") val endTimeExpertModeActive: Boolean?,
    @SerializedName("endTimeExpertModeMax") val endTimeExpertModeMax: String?,
    @SerializedName("fpsActive") val fpsActive: Boolean?,
    @SerializedName("fpsAmount") val fpsAmount: String?,
    @SerializedName("tariffSteps") val tariffStepRemotes: List<TariffStepsRemote>,
)
