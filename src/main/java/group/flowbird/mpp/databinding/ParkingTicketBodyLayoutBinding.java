/*
 * Binds a layout that exposes only its LinearLayout root, with no child lookups. bind checks for
 * null, casts and wraps the view, and both inflate overloads route through it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ParkingTicketBodyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ParkingTicketBodyLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParkingTicketBodyLayoutBinding bind(@NonNull View rootView) {
        // Casting null does not fail in Java, so without this check a null view would pass the
        // cast and be stored as the root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ParkingTicketBodyLayoutBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ParkingTicketBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParkingTicketBodyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches by hand after inflating, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(2131558897, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
