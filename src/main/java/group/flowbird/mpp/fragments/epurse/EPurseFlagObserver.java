/*
 * Observes a flag and passes each new value, with the stored activity and fragment, to the
 * fragment's delete-result handler.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.lifecycle.Observer;

import group.flowbird.mpp.activities.EPurseActivity;

public final class EPurseFlagObserver implements Observer {

    public final EPurseActivity activity;
    public final EPurseFragment fragment;

    public EPurseFlagObserver(EPurseFragment fragment, EPurseActivity activity) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object isDeleted) {
        // A null value passes the Boolean cast and reaches the handler unchanged.
        EPurseFragment.forwardDeleteResult(activity, fragment, (Boolean) isDeleted);
    }
}
