/*
 * Shows and hides one progress dialog per activity, driven by direct calls, ProgressBarJobUtils
 * callbacks and NotificationCenter notifications that carry ProgressBarProperties. Both observer
 * routes end in onProgressBarStateChanged, which calls displayProgressDialog or
 * hideProgressDialog. The activity subscribes to both sources in onCreate and unsubscribes in
 * onDestroy. progressVisible records the last requested state, so a hide that arrives while show
 * is running still takes effect.
 */
package group.flowbird.mpp.activities

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.CallSuper
import group.flowbird.mpp.dialogs.DotProgressDialog
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.ProgressBarProperties

open abstract class ProgressBarActivity: OnBackFragmentPressedActivity(), ProgressBarJobUtils.Observer, ScreenManager, NotificationCenter.Observer {

    /**
     * Volatile so that a write from one thread is seen by the finally check in
     * displayProgressDialog on another.
     */
    @Volatile
    var progressVisible = false
    var progressDialog:Dialog? = null

    @CallSuper
    override fun displayProgressDialog(isShadowed: Boolean, specificMessage: String?) {
        if(!isFinishing && progressDialog==null || progressDialog?.isShowing == false){
            progressVisible = true
            // A fresh dialog replaces any stored one that is no longer showing.
            progressDialog = ParkeonUtils.getProgressDialog(this, isShadowed)

            try {
                progressDialog?.show()
            } catch (e: Exception) {
                // a failed show is ignored; the state check below still runs
            } finally {
                // the dialog may have been hidden while it was being shown
                if (!progressVisible) hideProgressDialog()
            }
        }
        (progressDialog as? DotProgressDialog)?.setTitle(specificMessage)
    }

    @CallSuper
    override fun hideProgressDialog() {

        // While any job is unfinished, hide does nothing: the dialog stays up and progressVisible
        // stays true.
        if (!ProgressBarJobUtils.hasUnfinishedJobs()) {
            progressDialog?.apply {
                progressVisible = false
                if(isShowing) progressDialog?.dismiss()
                // Clearing the reference lets the next display create a new dialog.
                progressDialog = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProgressBarJobUtils.subscribe(this)
        NotificationCenter.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
        ProgressBarJobUtils.unsubscribe(this)
        NotificationCenter.removeObserver(this)
    }

    override fun onNotification(id: Int, obj: Any?) {
        // Notifications with any other id are ignored.
        if (id == NotificationCenter.ON_CHANGE_STATE_PROGRESSBAR){
            obj.let {
                val properties = it as ProgressBarProperties
                onProgressBarStateChanged(properties.isVisible, properties.isShadowed, properties.message)
            }
        }
    }

    override fun onProgressBarStateChanged(isVisible: Boolean, isShadowed: Boolean, message:String?) {
        if(isVisible) displayProgressDialog(isShadowed, message)
        else hideProgressDialog()
    }
}
