/*
 * Tracks running coroutine jobs to drive one shared progress bar. Registering a job adds it to
 * activeJobs and tells every subscribed observer to show the bar. On completion, the removal moves
 * to MainScope, and observers are told to hide only when no tracked job remains. Observers are
 * kept in a set, so subscribing twice has no extra effect.
 */
package group.flowbird.mpp.utils

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ProgressBarJobUtils {
    internal val activeJobs = mutableListOf<Job>()
    private val observers = mutableSetOf<Observer>()

    /**
     * @param isShadowed Whether we should show the shadow overlay or not.
     * @param message Text message to be displayed during job progress
     */
    fun Job.manageProgressbarVisibility(isShadowed: Boolean = false, message: String? = null) = apply {
        // The completion handler can run on whichever thread finishes the job, so the list change
        // and hide are posted to the main dispatcher.
        invokeOnCompletion {
            MainScope().launch {
                activeJobs.remove(this@apply)
                if (!hasUnfinishedJobs()) {
                    // The hide carries the isShadowed and message of whichever job finished last.
                    notification(isVisible = false, isShadowed, message)
                }
            }
        }

        activeJobs.add(this)
        notification(isVisible = true, isShadowed, message)
    }

    /** The same as [job].manageProgressbarVisibility, for callers that pass the job. */
    @JvmName("manageProgressbarVisibilityOf")
    fun manageProgressbarVisibility(job: Job, isShadowed: Boolean = false, message: String? = null): Job =
        job.manageProgressbarVisibility(isShadowed, message)

    fun notification(isVisible: Boolean, isShadowed: Boolean = false, message: String?) {
        observers.forEach { it.onProgressBarStateChanged(isVisible, isShadowed, message) }
    }

    fun hasUnfinishedJobs() = activeJobs.isNotEmpty()

    fun subscribe(observer: Observer) {
        observers.add(observer)
    }

    fun unsubscribe(observer: Observer) {
        observers.remove(observer)
    }

    interface Observer {
        fun onProgressBarStateChanged(isVisible: Boolean, isShadowed: Boolean = false, message: String?)
    }
}
