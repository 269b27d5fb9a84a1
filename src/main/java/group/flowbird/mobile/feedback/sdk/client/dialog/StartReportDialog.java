/*
 * Builds a cancelable "report a bug" alert dialog whose cancel and report buttons can each carry
 * an optional action. The context is held weakly, and each public instance method returns without
 * effect once it is gone; the dialog is created in the constructor, buttons are set next, and show
 * comes last. The static run methods execute the given action, if any, and then dismiss the
 * dialog.
 */
package group.flowbird.mobile.feedback.sdk.client.dialog;

import app.dialog.StartReportNegativeListener;
import app.dialog.StartReportPositiveListener;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import group.flowbird.mobile.feedback.sdk.R;
import group.flowbird.mobile.feedback.sdk.util.lambda.ReturnLambda;

import java.lang.ref.WeakReference;

/**
 * Creates the dialog for users to start reporting a problem/bug/suggestion.
 */
public class StartReportDialog {

    private AlertDialog dialog;

    /**
     * Weak so this wrapper does not keep the context alive; it is read only through getContext.
     */
    private WeakReference<Context> contextRef;

    public StartReportDialog(Context context) {
        contextRef = new WeakReference<>(context);
        // Without a context the dialog stays null, and since the reference can never come back,
        // the same check in every later instance method keeps it from being used.
        if (getContext() == null) {
            return;
        }
        dialog = new AlertDialog.Builder(getContext(), R.style.feedbacksdk_alert_dialog)
                .create();
        dialog.setTitle(R.string.help_us_make_this_app_better);
        dialog.setCancelable(true);
        // The back button cancels the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setNegotiveAction(@Nullable final ReturnLambda negativeAction) {
        if (getContext() == null) {
            return;
        }
        dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getContext().getString(R.string.cancel),
                new StartReportNegativeListener(this, negativeAction)
        );
    }

    public void setPositiveAction(@Nullable final ReturnLambda positiveAction) {
        if (getContext() == null) {
            return;
        }
        dialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getContext().getString(R.string.report_a_bug),
                new StartReportPositiveListener(this, positiveAction)
        );
    }

    public void show() {
        if (getContext() == null) {
            return;
        }
        dialog.show();
    }

    public static void runPositiveAction(final StartReportDialog startReportDialog, ReturnLambda positiveAction) {
        if (positiveAction != null) {
            positiveAction.execute();
        }
        // Dismisses whether or not an action was given, and only after the action has returned.
        startReportDialog.dialog.dismiss();
    }

    public static void runNegativeAction(final StartReportDialog startReportDialog, ReturnLambda negativeAction) {
        if (negativeAction != null) {
            negativeAction.execute();
        }
        startReportDialog.dialog.dismiss();
    }

    @Nullable
    private Context getContext() {
        return contextRef.get();
    }

}
