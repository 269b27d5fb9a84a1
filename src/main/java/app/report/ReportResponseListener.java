/*
 * Works either as a Volley error listener or as a Play services success listener. As an error
 * listener, it reports a network failure to a ReportSubmissionCallback target. As a success
 * listener, it unwraps the Place from a FetchPlaceResponse and hands it to a GooglePlacesApiHelper
 * listener target.
 */
package app.report;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import group.flowbird.mobile.feedback.sdk.reporting.interfaces.ReportSubmissionCallback;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;
import group.flowbird.mpp.helpers.GooglePlacesApiHelper;

// Each callback casts the held target to the type it serves.
public final class ReportResponseListener implements Response.ErrorListener, OnSuccessListener {
    public final Object target;

    public ReportResponseListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ReportSubmissionCallback callback = (ReportSubmissionCallback) this.target;
        LogUtil.d("Error attachments added", error);
        // Every Volley error is reported as NETWORK, whatever its actual cause, and the original
        // error object travels along with it.
        callback.onFailure(ReportSubmissionCallback.Error.NETWORK, error);
    }

    @Override
    public final void onSuccess(Object result) {
        ((GooglePlacesApiHelper.OnFetchPlaceResponseListener) this.target).onSuccess(((FetchPlaceResponse) result).getPlace());
    }
}
