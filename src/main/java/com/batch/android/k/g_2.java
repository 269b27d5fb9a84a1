/*
 * A single View.OnClickListener class that many screens share. Each instance stores a target
 * object and an index, and onClick uses the index to pick which static handler to call, casting
 * the target to the type that handler expects. Only the code that builds the listener ties an
 * index to a target type. A target of the wrong type makes the cast throw ClassCastException at
 * click time rather than at construction.
 */
package com.batch.android.k;

import android.view.View;

import group.flowbird.mpp.dialogs.RegistrationTypeDialog;
import group.flowbird.mpp.fragments.BaseParkingMapFragment;
import group.flowbird.mpp.fragments.BaseVerificationCodeFragment;
import group.flowbird.mpp.fragments.account_setup.GASWarningFragment;
import group.flowbird.mpp.fragments.epurse.EPurseSettingsHelper;
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment;
import group.flowbird.mpp.fragments.zone_code.ChangeZoneCodeFragment;
import group.flowbird.transit.fragment.TransitTicketBuyPassFaresFragment;
import group.flowbird.transit.fragment.dialog.QrCodeDialog;
import group.flowbird.transit.fragment.services.ServiceInfoLoginFragment;

import kotlin.jvm.functions.Function1;

/**
 * Click listener forwarding to the handler selected by its index
 */
public final class g_2 implements View.OnClickListener
{
    /**
     * Selects the switch branch. Any value not matched by cases 0 to 9, negatives included, falls
     * to the default branch.
     */
    public final int a;
    /**
     * Target handed to the chosen handler after a cast. The type it must have depends on a.
     */
    public final Object b;
    /**
     * Arguments come target first, then index, the reverse of the field order.
     */
    public g_2(Object target, int index) {
        this.a = index;
        this.b = target;
    }

    @Override
    public final void onClick(View t) {
        switch(a) {
            case 0:
                c.b((c) b, t);
                break;
            case 1:
                RegistrationTypeDialog.invokeTravelCardClick((RegistrationTypeDialog) b, t);
                break;
            case 2:
                BaseParkingMapFragment.handleAddressSearchClick((BaseParkingMapFragment) b, t);
                break;
            case 3:
                BaseVerificationCodeFragment.dispatchResendCodeLinkClick((BaseVerificationCodeFragment) b, t);
                break;
            case 4:
                GASWarningFragment.onBackClick((GASWarningFragment) b, t);
                break;
            case 5:
                // Here the target is a Kotlin Function1, and the view comes first in the argument
                // list, unlike in the other branches.
                EPurseSettingsHelper.invokeTopUpAction(t, (Function1) b);
                break;
            case 6:
                TicketDetailsFragment.editNote((TicketDetailsFragment) b, t);
                break;
            case 7:
                ChangeZoneCodeFragment.onInfoIconClick((ChangeZoneCodeFragment) b, t);
                break;
            case 8:
                TransitTicketBuyPassFaresFragment.bridgeCheckoutButtonClicked((TransitTicketBuyPassFaresFragment) b, t);
                break;
            case 9:
                QrCodeDialog.onCloseClick((QrCodeDialog) b, t);
                break;
            default:
                ServiceInfoLoginFragment.forwardAccountClick((ServiceInfoLoginFragment) b, t);
                break;
        }
    }
}
