package group.flowbird.mpp.utils

import group.flowbird.mpp.model.DateHolder

class ParkingProgressCalculator {
    private val durationSeconds: Float
    private val remainingSeconds: Float

    constructor(durationDateHolder: DateHolder, remainingTimeDateHolder: DateHolder) {
        durationSeconds = durationDateHolder.durationInSeconds.toFloat()
        remainingSeconds = remainingTimeDateHolder.durationInSeconds.toFloat()
    }

    constructor(durationString: String, remainingTimeDateHolder: DateHolder) {
        durationSeconds = IsoUtils.formatDate(durationString).durationInSeconds.toFloat()
        remainingSeconds = remainingTimeDateHolder.durationInSeconds.toFloat()
    }

    /**
     * Fraction of the parking time already used, e.g. duration 3600 s with 900 s remaining gives
     * 0.75.
     */
    fun calcParkingProgress(): Float {
        val result = (durationSeconds - remainingSeconds) / durationSeconds

        // Values outside 0 to 1 show as no progress. A zero duration with zero remaining gives
        // NaN, which also shows as no progress.
        return if (result.isNaN() || result < 0.0f || result > 1.0f) {
            0.0f
        } else {
            result
        }
    }
}
