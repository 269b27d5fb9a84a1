/*
 * Binds the ticket header layout, whose root is a RelativeLayout, to two MTextView fields and one
 * AppCompatImageView. bind looks up the three children in a fixed order and throws on the first
 * missing one. The inflate overloads inflate the layout and pass its root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingTicketHeaderLayoutBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout. bind casts the passed view to this type, so the layout's top
     * element must be a RelativeLayout, and getRoot returns that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MTextView locationTextView;

    @NonNull
    public final MTextView parkFacilityNameTextView;

    @NonNull
    public final AppCompatImageView posIcon;

    private ParkingTicketHeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull MTextView locationTextView,
                                             @NonNull MTextView parkFacilityNameTextView, @NonNull AppCompatImageView posIcon) {
        this.rootView = rootView;
        this.locationTextView = locationTextView;
        this.parkFacilityNameTextView = parkFacilityNameTextView;
        this.posIcon = posIcon;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParkingTicketHeaderLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup. If posIcon is missing, for example, id still holds R.id.posIcon
        // when the throw reads it, so the message names posIcon.
        int id;
        missingId:
        {
            id = R.id.locationTextView;
            MTextView locationTextView = (MTextView) ViewBindings.findChildViewById(rootView, id);
            if (locationTextView != null) {
                id = R.id.parkFacilityNameTextView;
                MTextView parkFacilityNameTextView = (MTextView) ViewBindings.findChildViewById(rootView, id);
                if (parkFacilityNameTextView != null) {
                    id = R.id.posIcon;
                    AppCompatImageView posIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (posIcon != null) {
                        // Reached only after all three lookups returned non-null views; the root
                        // cast comes last.
                        return new ParkingTicketHeaderLayoutBinding((RelativeLayout) rootView, locationTextView, parkFacilityNameTextView, posIcon);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ParkingTicketHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParkingTicketHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(2131558898, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
