/*
 * Base view model that gives subclasses an injected MediaHandler and forwards its errors, its
 * media identifier type and id, and its getMediaId callback.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.media.MediaHandler
import javax.inject.Inject

abstract class MediaHandlerViewModel: BaseViewModel() {
    @Inject
    lateinit var mediaHandler: MediaHandler

    /**
     * Injection must run before mediaHandlerErrors is initialised, because that initialiser reads
     * mediaHandler and initialisers run in declaration order.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    private val mediaHandlerErrors: LiveData<ErrorType> = mediaHandler.mediaHandlerErr.map { it }
    val errorMediaId: LiveData<ErrorType>
        get() = mediaHandlerErrors

    val generateMediaClass: String?
        get() = mediaHandler.mediaIdentifier.type

    val generatedMediaId: String?
        get() = mediaHandler.mediaIdentifier.id

    fun getMediaId(func: (String) -> Unit) = mediaHandler.getMediaId { func(it) }
}
