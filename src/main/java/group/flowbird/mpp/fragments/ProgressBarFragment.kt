/*
 * Shows and hides a progress dialog through the host activity, which is kept as the screen manager
 * when it implements ScreenManager. The fragment subscribes to ProgressBarJobUtils and
 * NotificationCenter in onCreate and leaves both in onDestroy. Whether a change comes from
 * ProgressBarJobUtils or from displayProgress and hideProgress, it is held until the lifecycle
 * reaches STARTED and then passed to the screen manager.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils

/**
 * Fragment that is responsible to display progressBar.
 */
abstract class ProgressBarFragment<ScrMngT : ScreenManager> : ViewBindingFragment(),
    ProgressBarJobUtils.Observer, NotificationCenter.Observer {

    var screenManager: ScrMngT? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ScreenManager) {
            this.screenManager = context as ScrMngT?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProgressBarJobUtils.subscribe(this)
        NotificationCenter.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the dialog first so one opened by this fragment is not left on screen after it is
        // gone.
        screenManager?.hideProgressDialog()
        ProgressBarJobUtils.unsubscribe(this)
        NotificationCenter.removeObserver(this)
    }

    override fun onNotification(id: Int, data: Any?) {

    }

    override fun onProgressBarStateChanged(isVisible: Boolean, isShadowed: Boolean, message: String?) {
        // If the fragment is stopped, the change waits until it starts again; if it is destroyed
        // first, the lifecycle scope cancels the change.
        lifecycleScope.launchWhenStarted {
            if (isVisible) {
                screenManager?.displayProgressDialog(isShadowed, message)
            } else {
                screenManager?.hideProgressDialog()
            }
        }
    }

    fun displayProgress(isShadowed: Boolean, message: String? = null) {
        onProgressBarStateChanged(true, isShadowed, message)
    }

    fun hideProgress() {
        onProgressBarStateChanged(false, message = null)
    }
}
