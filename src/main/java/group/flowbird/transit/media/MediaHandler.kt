/*
 * Resolves the device's media id for a caller, registering the media with the proxy when
 * preferences don't yet mark it registered. getMediaId stores the callback, and dispatchMediaId
 * either answers from preferences or asks the proxy whether the id exists. A missing id is issued
 * first, and both paths end in saveAndNotify, which persists the id and operator and calls the
 * callback. Failures of either proxy call go to mediaHandlerErr and never reach the callback.
 */
package group.flowbird.transit.media

import android.content.Context
import androidx.lifecycle.MutableLiveData
import lordeno.UI
import lordeno.response.model.MediaData
import lordeno.response.model.MediaIdentifier
import group.flowbird.transit.R
import group.flowbird.transit.error.CheckMediaErrorType
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.IssueMediaErrorType
import group.flowbird.transit.utils.ISharedPreferencesTransit
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class MediaHandler @Inject constructor(
    private val context: Context,
    private val preferences: ISharedPreferencesTransit,
    private val generateMediaId: GenerateMediaId,
    private val proxy: UI
) {
    ///region Private fields
    private lateinit var mediaIdFunc: ((String) -> Unit)
    ///endregion

    ///region Public fields
    val mediaHandlerErr = MutableLiveData<ErrorType>()
    ///endregion


    ///region Public functions
    fun getMediaId(func: (String) -> Unit) {
        // The proxy callbacks call this later, so it is kept in a field. A second call made before
        // they finish replaces it.
        mediaIdFunc = func
        dispatchMediaId()
    }
    ///endregion

    ///region Private functions
    private fun dispatchMediaId() {
        // Once preferences report the media registered, no proxy call is made at all.
        if (!isMediaRegistered())
            checkMediaExists()
        else
            mediaIdFunc(preferences.getMediaId())
    }

    private fun isMediaRegistered(): Boolean {
        return preferences.isRegisteredMedia()
    }

    private fun checkMediaExists() {
        proxy.checkIfMediaExists(
            mediaId = generateMediaId.mediaId,
            success = { exists ->
                when (exists) {
                    false -> issueNewMedia()
                    // An id that already exists needs no issue call, only local saving.
                    true -> saveAndNotify()
                }
            },
            error = {
                mediaHandlerErr.postValue(CheckMediaErrorType(it.message))
            }
        )
    }

    /**
     * A success on this call also ends in saveAndNotify, so both branches converge.
     */
    private fun issueNewMedia() {
        proxy.issueMedia(
            mediaIdentifier = mediaIdentifier,
            success = { saveAndNotify() },
            error = { mediaHandlerErr.postValue(IssueMediaErrorType(it.message)) }
        )
    }

    private fun saveAndNotify() {
        preferences.saveRegisteredMedia(
            mediaId = generateMediaId.mediaId,
            operatorId = context.getString(R.string.transitOperatorId)
        )

        // The callback gets the value read back from preferences, not the generated id.
        mediaIdFunc(preferences.getMediaId())
    }

    /**
     * The identifier is built fresh on each access, so both dates come from the clock at that
     * moment.
     */
    val mediaIdentifier: MediaIdentifier get() = MediaIdentifier().apply {
        setId(generateMediaId.mediaId)
        setMediaStatus("ACTIVE")
        setType("mobilePhone")
        setValidityEndDate(computeExpiryDate())
        // Both dates use the same computed value, each from a separate clock read.
        setValidDate(computeExpiryDate())
        setOperatorId(context.getString(R.string.transitOperatorId))
        setMediaData(MediaData(
            dataMedia = "{}"
        ))
    }

    private fun computeExpiryDate(): String {
        val cal = Calendar.getInstance()
        // Moves thirty years ahead of now in the default time zone.
        cal.add(
            Calendar.YEAR, 30
        )

        // Locale.ENGLISH keeps the digits and format the same whatever the device locale.
        return SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH
        ).format(cal.time)
    }

    ///endregion
}
