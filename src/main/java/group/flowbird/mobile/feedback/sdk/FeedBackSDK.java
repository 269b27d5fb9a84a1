/*
 * Static entry point to the feedback SDK that holds one Client and forwards calls to it.
 * initWithEmail or initWithJira must run first, and each call replaces any client built earlier.
 * Most methods go through getClient and throw FeedBackSDKException before initialization, while
 * startCatchingEvents and stopCatchingEvents silently do nothing and isInitialized reports the
 * state.
 */
package group.flowbird.mobile.feedback.sdk;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import group.flowbird.mobile.feedback.sdk.client.Client;
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira;
import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationServer;
import group.flowbird.mobile.feedback.sdk.client.data.FileAttachment;
import group.flowbird.mobile.feedback.sdk.client.data.InvocationMethod;
import group.flowbird.mobile.feedback.sdk.client.data.RetryPolicy;
import group.flowbird.mobile.feedback.sdk.client.data.report.Report;
import group.flowbird.mobile.feedback.sdk.client.interfaces.SDKListener;
import group.flowbird.mobile.feedback.sdk.client.view.custom.input.InputField;
import group.flowbird.mobile.feedback.sdk.exception.FeedBackSDKException;
import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;

import java.util.List;

public final class FeedBackSDK {

    /**
     * Set only by the two init methods and never set back to null.
     */
    @Nullable
    private static Client client;

    private static Client getClient()
    {
        // Reads the field once into a local so the null check and the return use the same value.
        Client localClient = client;
        if (localClient == null) {
            throw new FeedBackSDKException("FeedBackSDK not initialized. Double-check that you are (1) calling FeedBackSDK.initWithEmail() from your Application subclass, and (2) your Application subclass is declared in AndroidManifest.xml");
        }
        return localClient;
    }

    public static void startCatchingEvents(){
        // Unlike the other forwarders this returns quietly before initialization, so callers need
        // not check isInitialized first.
        if(client == null){
         return;
        }
        client.startCatchingEvents();
    }

    public static void stopCatchingEvents(){
        if(client == null){
            return;
        }
        client.stopCatchingEvents();
    }

    /**
     * Only static access is offered, so no instance can be created.
     */
    private FeedBackSDK() {
    }

    public static void addAttachment(@NonNull FileAttachment attachment)  {
        getClient().addAttachment(attachment);
    }

    @Nullable
    public static FileAttachment captureScreenshot() {
        return getClient().captureScreenshot();
    }

    public static Context getContext() {
        return getClient().getContext();
    }

    @NonNull
    public static List<InputField> getInputFields() {
        return getClient().getInputFields();
    }

    public static InvocationMethod getInvocationMethod() {
        return getClient().getInvocationMethod();
    }

    public static RetryPolicy getRetryPolicy() {
        return getClient().getRetryPolicy();
    }

    public static void initWithEmail(@NonNull Application application, @NonNull ConfigurationServer configuration) {
        // Builds the client through Client.Builder with the server configuration; a second call
        // replaces the earlier client and nothing here releases it.
        client = new Client.Builder(application).buildWithEmail(configuration);
    }

    public static void initWithJira(@NonNull Application application, @NonNull ConfigurationJira configuration) {
        // Same as initWithEmail but configured for Jira; whichever init runs last decides the
        // client.
        client = new Client.Builder(application).buildWithJira(configuration);
    }

    public static boolean isInitialized() {
        // Lets callers check state without getting the exception that getClient throws.
        return client != null;
    }

    public static void onFinishReportFlow() {
        getClient().onFinishReportFlow();
    }

    public static void putAttribute(@NonNull String name, @Nullable String value) {
        getClient().putAttribute(name, value);
    }

    public static void setInputFields(@NonNull InputField... inputFields) {
        getClient().setInputFields(inputFields);
    }

    public static void setInvocationMethod(@NonNull InvocationMethod invocationMethod) {
        getClient().setInvocationMethod(invocationMethod);
    }

    public static void setListener(@Nullable SDKListener sdkListener) {
        getClient().setListener(sdkListener);
    }

    public static void setRetryPolicy(RetryPolicy policy) {
        getClient().setRetryPolicy(policy);
    }

    public static void showReporter() {
        getClient().showReporter();
    }

    /**
     * The annotation only affects lint checks for API 23 and adds no version check at runtime.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void startScreenRecording() {
        getClient().startScreenRecording();
    }

    public static void submitReport(Report report, ReportSubmissionCallback callback) {
        // The outcome reaches the caller through the callback, since nothing is returned.
        getClient().submitReport(report, callback);
    }
}
