/*
 * Takes a Volley response, expects it to be a JSONObject, logs that the issue was created, and
 * passes the object to the stored Result callback.
 */
package app.report;

import com.android.volley.Response;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

import org.json.JSONObject;

public final class ReportSuccessListener implements Response.Listener {
    public final ReportSubmissionCallback.Result result;

    public ReportSuccessListener(ReportSubmissionCallback.Result result) {
        this.result = result;
    }

    @Override
    public final void onResponse(Object object) {
        ReportSubmissionCallback.Result result = this.result;
        // A response that is not a JSONObject throws ClassCastException here, before anything is
        // logged or delivered.
        JSONObject response = (JSONObject) object;
        LogUtil.d("Issue created successfully");
        result.onSuccess(response);
    }
}
