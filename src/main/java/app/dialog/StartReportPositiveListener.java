/*
 * Connects a dialog's positive button to StartReportDialog.runPositiveAction, passing the report
 * dialog and the callback captured at construction.
 */
package app.dialog;

import android.content.DialogInterface;

import group.flowbird.mobile.feedback.sdk.client.dialog.StartReportDialog;
import group.flowbird.mobile.feedback.sdk.util.lambda.ReturnLambda;

public final class StartReportPositiveListener implements DialogInterface.OnClickListener {
    public final StartReportDialog dialog;
    public final ReturnLambda callback;

    public StartReportPositiveListener(StartReportDialog dialog, ReturnLambda callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The platform's DialogInterface and button index go unused, so the handler sees only the
        // dialog and callback stored in the fields.
        StartReportDialog.runPositiveAction(this.dialog, this.callback);
    }
}
