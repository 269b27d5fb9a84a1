/*
 * One holder serves three unrelated callback interfaces. A finished screen recording goes to
 * Client, a swipe refresh goes to TariffAreaCodesFragment, and a fragment result goes to
 * ThirdPartyAccountFragment. The single target field must match the type the invoked callback
 * expects. A non-null target of any other type makes that callback's cast throw
 * ClassCastException.
 */
package app.feedback;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import group.flowbird.mobile.feedback.sdk.client.Client;
import group.flowbird.mobile.feedback.sdk.screenrecorder.ScreenRecorder;
import group.flowbird.mpp.fragments.zone_code.TariffAreaCodesFragment;
import group.flowbird.transit.fragment.services.ThirdPartyAccountFragment;

import java.io.File;

// Each callback casts the held target to the type it serves.
public final class FeedbackListenerAdapter implements ScreenRecorder.Callback, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {
    public final Object target;

    public FeedbackListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onFinishedRecording(File recordedFile) {
        Client.handleFinishedRecording((Client) this.target, recordedFile);
    }

    @Override
    public final void onRefresh() {
        TariffAreaCodesFragment.handleRefresh((TariffAreaCodesFragment) this.target);
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        ThirdPartyAccountFragment.onProductResultEvent((ThirdPartyAccountFragment) this.target, requestKey, result);
    }
}
