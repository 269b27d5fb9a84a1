package group.flowbird.mobile.feedback.sdk.reporting.task.server;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationServer;
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.reporting.task.base.Task;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

import org.json.JSONObject;

/**
 * Sends the whole report, attachments included, as one JSON POST to the report server (the mail
 * server) whose address the configuration holds; that server mails it on.
 */
public class ServerReportTask extends Task {

    public ServerReportTask(Context context, ConfigurationServer configuration) {
        super(context, configuration.getUrl());
    }

    /**
     * Blocks until the server answers, so it must not run on the thread Volley delivers on.
     */
    @Override
    public Result execute(JSONObject report) {
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        addRequestToQueue(new JsonObjectRequest(Request.Method.POST, getReportUrl(), report, future, future));
        try {
            JSONObject response = future.get();
            LogUtil.d("Report submitted successfully!");
            return new Result(response);
        } catch (Exception e) {
            LogUtil.d("Error submitting report", e);
            return new Result(e);
        }
    }

    @Override
    public void execute(JSONObject report, ReportSubmissionCallback callback) {
        addRequestToQueue(new JsonObjectRequest(Request.Method.POST, getReportUrl(), report,
                response -> callback.onSuccess(),
                error -> callback.onFailure(ReportSubmissionCallback.Error.NETWORK, error)));
        LogUtil.d("JSON object request for report added to request queue...");
    }
}
