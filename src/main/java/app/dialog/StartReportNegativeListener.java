/*
 * Connects a dialog's negative button to StartReportDialog.runNegativeAction, passing the report
 * dialog and the callback captured at construction.
 */
package app.dialog;

import android.content.DialogInterface;

import group.flowbird.mobile.feedback.sdk.client.dialog.StartReportDialog;
import group.flowbird.mobile.feedback.sdk.util.lambda.ReturnLambda;

public final class StartReportNegativeListener implements DialogInterface.OnClickListener {
    public final StartReportDialog dialog;
    public final ReturnLambda callback;

    public StartReportNegativeListener(StartReportDialog dialog, ReturnLambda callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The DialogInterface and button index supplied by the platform are ignored, so only the
        // stored fields reach the handler.
        StartReportDialog.runNegativeAction(this.dialog, this.callback);
    }
}
