/*
 * Defers a call to AlertDialogActivity.showContactDialog so it can be posted as a Runnable. The
 * activity, an int code and a follow-up Runnable are captured when it is built and handed over
 * unchanged each time run is called.
 */
package group.flowbird.mpp.activities;

public final /* synthetic */ class AlertDialogRunnable implements Runnable {
    public final /* synthetic */ AlertDialogActivity activity;
    public final /* synthetic */ int code;
    public final /* synthetic */ Runnable action;

    public /* synthetic */ AlertDialogRunnable(AlertDialogActivity alertDialogActivity, int i, Runnable runnable) {
        this.activity = alertDialogActivity;
        this.code = i;
        this.action = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AlertDialogActivity.showContactDialog(this.activity, this.code, this.action);
    }
}
