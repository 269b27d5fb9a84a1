/*
 * Binds the ticket actions panel, a LinearLayout root holding ten child views: plain views, a
 * MSwitch, a nested LinearLayout and buttons of the MButton and MMaterialButton types. bind checks
 * the ten ids in a fixed order and builds the object only when every one is found. The two inflate
 * overloads inflate the layout and then go through bind, so the same checks run whether the tree
 * came from here or from elsewhere.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.views.MMaterialButton;

public final class ParkingTicketActionsBodyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Plain View fields like this one and the two spacer fields are looked up without a cast, so
     * any view class under that id is accepted.
     */
    @NonNull
    public final View autoRenewDivider;

    @NonNull
    public final MSwitch autoRenewSwitch;

    @NonNull
    public final LinearLayout buttonsActionLl;

    /**
     * cancelConnectionButton and pedestrianDoor are MMaterialButton while extendButton, stopButton
     * and updatePlateButton are MButton. Each lookup casts to its own class, so a type change in
     * the layout must be mirrored here or bind throws ClassCastException.
     */
    @NonNull
    public final MMaterialButton cancelConnectionButton;

    @NonNull
    public final MButton extendButton;

    @NonNull
    public final View firstSpace;

    @NonNull
    public final MMaterialButton pedestrianDoor;

    @NonNull
    public final View secondSpace;

    @NonNull
    public final MButton stopButton;

    @NonNull
    public final MButton updatePlateButton;

    /**
     * Private, so instances only come from bind, which passes only views it has found.
     */
    private ParkingTicketActionsBodyLayoutBinding(@NonNull LinearLayout root, @NonNull View autoRenewDivider, @NonNull MSwitch autoRenewSwitch,
                                                  @NonNull LinearLayout buttonsActionLl, @NonNull MMaterialButton cancelConnectionButton,
                                                  @NonNull MButton extendButton, @NonNull View firstSpace, @NonNull MMaterialButton pedestrianDoor,
                                                  @NonNull View secondSpace, @NonNull MButton stopButton, @NonNull MButton updatePlateButton) {
        this.root = root;
        this.autoRenewDivider = autoRenewDivider;
        this.autoRenewSwitch = autoRenewSwitch;
        this.buttonsActionLl = buttonsActionLl;
        this.cancelConnectionButton = cancelConnectionButton;
        this.extendButton = extendButton;
        this.firstSpace = firstSpace;
        this.pedestrianDoor = pedestrianDoor;
        this.secondSpace = secondSpace;
        this.stopButton = stopButton;
        this.updatePlateButton = updatePlateButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ParkingTicketActionsBodyLayoutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a failed lookup it tells the thrown
        // exception which view was missing.
        int id;
        missingId:
        {
            // Lookups follow the field order, and the first null ends the chain, so later views
            // are not searched once one is missing.
            id = R.id.autoRenewDivider;
            View autoRenewDivider = ViewBindings.findChildViewById(rootView, id);
            if (autoRenewDivider != null) {
                id = R.id.autoRenewSwitch;
                MSwitch autoRenewSwitch = (MSwitch) ViewBindings.findChildViewById(rootView, id);
                if (autoRenewSwitch != null) {
                    id = R.id.buttonsActionLl;
                    LinearLayout buttonsActionLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (buttonsActionLl != null) {
                        id = R.id.cancelConnectionButton;
                        MMaterialButton cancelConnectionButton = (MMaterialButton) ViewBindings.findChildViewById(rootView, id);
                        if (cancelConnectionButton != null) {
                            id = R.id.extendButton;
                            MButton extendButton = (MButton) ViewBindings.findChildViewById(rootView, id);
                            if (extendButton != null) {
                                id = R.id.firstSpace;
                                View firstSpace = ViewBindings.findChildViewById(rootView, id);
                                if (firstSpace != null) {
                                    id = R.id.pedestrianDoor;
                                    MMaterialButton pedestrianDoor = (MMaterialButton) ViewBindings.findChildViewById(rootView, id);
                                    if (pedestrianDoor != null) {
                                        id = R.id.secondSpace;
                                        View secondSpace = ViewBindings.findChildViewById(rootView, id);
                                        if (secondSpace != null) {
                                            id = R.id.stopButton;
                                            MButton stopButton = (MButton) ViewBindings.findChildViewById(rootView, id);
                                            if (stopButton != null) {
                                                id = R.id.updatePlateButton;
                                                MButton updatePlateButton = (MButton) ViewBindings.findChildViewById(rootView, id);
                                                if (updatePlateButton != null) {
                                                    // The root itself is cast to LinearLayout only here,
                                                    // after all children were found, so a root of
                                                    // another type fails at this point with
                                                    // ClassCastException.
                                                    return new ParkingTicketActionsBodyLayoutBinding((LinearLayout) rootView, autoRenewDivider,
                                                            autoRenewSwitch, buttonsActionLl, cancelConnectionButton, extendButton, firstSpace, pedestrianDoor, secondSpace,
                                                            stopButton, updatePlateButton);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout without stopButton passes the first eight checks, then id holds
        // R.id.stopButton and getResourceName turns it into the resource name shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ParkingTicketActionsBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, no layout parameters from a parent, no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParkingTicketActionsBodyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always sees the detached root. The addView call
        // afterwards needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(2131558895, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
