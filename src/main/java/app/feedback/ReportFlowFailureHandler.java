/*
 * Works either as a ReturnLambda that ends the report flow on a Client target, or as a Play
 * services task failure listener that logs for a FusedLocationManager target.
 */
package app.feedback;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import group.flowbird.mobile.feedback.sdk.client.Client;
import group.flowbird.mobile.feedback.sdk.util.lambda.ReturnLambda;
import group.flowbird.mpp.helpers.FusedLocationManager;

// Each callback casts the held target to the type it serves.
public final class ReportFlowFailureHandler implements ReturnLambda, OnFailureListener {
    public final Object target;

    public ReportFlowFailureHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        ((Client) this.target).onFinishReportFlow();
    }

    @Override
    public final void onFailure(Exception exception) {
        // The log tag is the target's runtime class name, and passing the exception makes its
        // stack trace part of the log entry.
        Log.e(((FusedLocationManager) this.target).getClass().getName(), "Fused location provider isn't initialized", exception);
    }
}
