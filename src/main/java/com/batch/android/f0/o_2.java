/*
 * Dispatches view clicks through one listener class used by many call sites. Each instance is
 * built with a target object and an integer kind. On a click, onClick switches on the kind and
 * passes the view and the target, cast to the type that branch expects, to a static handler.
 * Whoever constructs the listener decides which kind goes with which target.
 */
package com.batch.android.f0;

import android.view.View;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter.PublicTransportRoadmapViewHolder;

import group.flowbird.mpp.fragments.BaseEmailLoginFragment;
import group.flowbird.mpp.fragments.QRScannerFragment;
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment;
import group.flowbird.transit.customview.ParameterBinaryView;
import group.flowbird.transit.fragment.services.AbstractAuthorizationServiceFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Routes a click to one of several handlers, chosen by the kind passed at construction.
public final class o_2 implements View.OnClickListener {
    /**
     * Kind selector: values 0 to 6 each pick one handler, and any other value falls through to the
     * default branch.
     */
    public final int a;
    /**
     * Must match the type the chosen branch casts to, or onClick throws ClassCastException.
     */
    public final Object b;
    public o_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }
    @Override
    public final void onClick(View view) {
        switch (a) {
            case 0:
                d.b((d) b, view);
                break;
            case 1:
                JourneysFragment.l((JourneysFragment) b, view);
                break;
            case 2:
                // Here the view comes first and the target is used as a function.
                PublicTransportRoadmapViewHolder.b(view, (Function0) b);
                break;
            case 3:
                BaseEmailLoginFragment.onLoginClick((BaseEmailLoginFragment) b, view);
                break;
            case 4:
                QRScannerFragment.onFlashClicked((QRScannerFragment) b, view);
                break;
            case 5:
                UpdatePlateVehicleListFragment.onAddVehicleClicked((UpdatePlateVehicleListFragment) b, view);
                break;
            case 6:
                ParameterBinaryView.onIdCardClick(view, (Function1) b);
                break;
            // Reached for kind 7 and for any unmatched value, such as -1 or 42.
            default:
                AbstractAuthorizationServiceFragment.forwardLoginClick((AbstractAuthorizationServiceFragment) b, view);
                break;
        }
    }
}
