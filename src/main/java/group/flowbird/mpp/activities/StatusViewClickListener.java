/*
 * Dispatches view clicks to one of two static handlers. Each handler takes a target and two extra
 * values captured at construction along with a selector.
 */
package group.flowbird.mpp.activities;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import group.flowbird.mpp.fragments.parking.StatusListFragment;
import group.flowbird.mpp.model.customer.CustomerModel;

public final /* synthetic */ class StatusViewClickListener implements View.OnClickListener {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object target;
    public final /* synthetic */ Object extra;
    public final /* synthetic */ Object extra2;

    /**
     * Unlike the other listeners in this package, the selector comes first in the argument list.
     */
    public /* synthetic */ StatusViewClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.selector = i;
        this.target = obj;
        this.extra = obj2;
        this.extra2 = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 0 expects a NoTitleActivity, a CustomerModel and an AlertDialog, and any other
        // value expects a StatusListFragment, a Context and a String, in that order.
        switch (this.selector) {
            case 0:
                NoTitleActivity.onDialogViewClick((NoTitleActivity) this.target, (CustomerModel) this.extra, (AlertDialog) this.extra2, view);
                return;
            default:
                StatusListFragment.onLinkClick((StatusListFragment) this.target, (Context) this.extra, (String) this.extra2, view);
                return;
        }
    }
}
