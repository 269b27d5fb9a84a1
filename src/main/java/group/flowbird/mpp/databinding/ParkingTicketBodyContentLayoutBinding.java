/*
 * Gives typed access to fourteen child views of the ticket body content layout: ten MTextView and
 * four AppCompatImageView. bind looks them up in alphabetical field order, casting each result. It
 * builds the binding only when all of them exist, and otherwise throws an exception naming the
 * first missing id. Both inflate overloads route through bind, so a caller holding the result can
 * rely on every field being non-null.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingTicketBodyContentLayoutBinding implements ViewBinding {
    /**
     * Filled by casting the view passed to bind, so the layout's top element must stay a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Each text field is of the app's MTextView type. bind casts each lookup result to it, so
     * changing one of these views to another class in the layout raises ClassCastException in
     * bind.
     */
    @NonNull
    public final MTextView categoryNoteText;

    @NonNull
    public final MTextView endDateTextView;

    @NonNull
    public final MTextView endTimeTextView;

    /**
     * The four icon fields are AppCompatImageView and follow the same cast rule as the text
     * fields.
     */
    @NonNull
    public final AppCompatImageView noteCategoryIcon;

    @NonNull
    public final AppCompatImageView noteIcon;

    @NonNull
    public final AppCompatImageView paidIcon;

    @NonNull
    public final MTextView paidTextView;

    @NonNull
    public final MTextView remainingTimeTextView;

    @NonNull
    public final MTextView startDateTextView;

    @NonNull
    public final MTextView startTimeTextView;

    @NonNull
    public final MTextView timeLeftTextView;

    @NonNull
    public final MTextView tvNote;

    @NonNull
    public final AppCompatImageView vehicleIcon;

    @NonNull
    public final MTextView vehicleLabelTextView;

    /**
     * Parameters come in the same alphabetical order that bind uses for its lookups. Many
     * neighbours share the MTextView type, so swapping two here or at the call in bind would
     * compile yet bind the wrong views; the order must match field by field.
     */
    private ParkingTicketBodyContentLayoutBinding(@NonNull LinearLayout root, @NonNull MTextView categoryNoteText, @NonNull MTextView endDateTextView,
                                                  @NonNull MTextView endTimeTextView, @NonNull AppCompatImageView noteCategoryIcon,
                                                  @NonNull AppCompatImageView noteIcon, @NonNull AppCompatImageView paidIcon,
                                                  @NonNull MTextView paidTextView, @NonNull MTextView remainingTimeTextView,
                                                  @NonNull MTextView startDateTextView, @NonNull MTextView startTimeTextView,
                                                  @NonNull MTextView timeLeftTextView, @NonNull MTextView tvNote,
                                                  @NonNull AppCompatImageView vehicleIcon, @NonNull MTextView vehicleLabelTextView) {
        this.root = root;
        this.categoryNoteText = categoryNoteText;
        this.endDateTextView = endDateTextView;
        this.endTimeTextView = endTimeTextView;
        this.noteCategoryIcon = noteCategoryIcon;
        this.noteIcon = noteIcon;
        this.paidIcon = paidIcon;
        this.paidTextView = paidTextView;
        this.remainingTimeTextView = remainingTimeTextView;
        this.startDateTextView = startDateTextView;
        this.startTimeTextView = startTimeTextView;
        this.timeLeftTextView = timeLeftTextView;
        this.tvNote = tvNote;
        this.vehicleIcon = vehicleIcon;
        this.vehicleLabelTextView = vehicleLabelTextView;
    }

    /**
     * Returns the same LinearLayout that bind received.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ParkingTicketBodyContentLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being searched. After a failed lookup it still holds that id, which the
        // exception below reports.
        int id;
        missingId:
        {
            // Each later step runs only when every earlier view was found, so the search stops at
            // the first missing one.
            id = R.id.categoryNoteText;
            MTextView categoryNoteText = (MTextView) ViewBindings.findChildViewById(rootView, id);
            if (categoryNoteText != null) {
                id = R.id.endDateTextView;
                MTextView endDateTextView = (MTextView) ViewBindings.findChildViewById(rootView, id);
                if (endDateTextView != null) {
                    id = R.id.endTimeTextView;
                    MTextView endTimeTextView = (MTextView) ViewBindings.findChildViewById(rootView, id);
                    if (endTimeTextView != null) {
                        id = R.id.noteCategoryIcon;
                        AppCompatImageView noteCategoryIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (noteCategoryIcon != null) {
                            id = R.id.noteIcon;
                            AppCompatImageView noteIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (noteIcon != null) {
                                id = R.id.paidIcon;
                                AppCompatImageView paidIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (paidIcon != null) {
                                    id = R.id.paidTextView;
                                    MTextView paidTextView = (MTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (paidTextView != null) {
                                        // Example: with remainingTimeTextView missing, the seven
                                        // checks before it pass, this lookup returns null, control
                                        // skips to the throw, and the message names the
                                        // remainingTimeTextView resource.
                                        id = R.id.remainingTimeTextView;
                                        MTextView remainingTimeTextView = (MTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (remainingTimeTextView != null) {
                                            id = R.id.startDateTextView;
                                            MTextView startDateTextView = (MTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (startDateTextView != null) {
                                                id = R.id.startTimeTextView;
                                                MTextView startTimeTextView = (MTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (startTimeTextView != null) {
                                                    id = R.id.timeLeftTextView;
                                                    MTextView timeLeftTextView = (MTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (timeLeftTextView != null) {
                                                        id = R.id.tvNote;
                                                        MTextView tvNote = (MTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvNote != null) {
                                                            id = R.id.vehicleIcon;
                                                            AppCompatImageView vehicleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (vehicleIcon != null) {
                                                                id = R.id.vehicleLabelTextView;
                                                                MTextView vehicleLabelTextView = (MTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (vehicleLabelTextView != null) {
                                                                    // The root is cast last, so a root that is not a
                                                                    // LinearLayout still fails here with
                                                                    // ClassCastException even when all fourteen children
                                                                    // are present.
                                                                    return new ParkingTicketBodyContentLayoutBinding((LinearLayout) rootView, categoryNoteText,
                                                                            endDateTextView, endTimeTextView, noteCategoryIcon, noteIcon, paidIcon, paidTextView,
                                                                            remainingTimeTextView, startDateTextView, startTimeTextView, timeLeftTextView, tvNote,
                                                                            vehicleIcon, vehicleLabelTextView);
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
                    }
                }
            }
        }
        // The labelled block is never left with break; control reaches this line only by falling
        // out of it after a null lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ParkingTicketBodyContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root carries no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParkingTicketBodyContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachToParent is true and then adds the root by hand, so
        // parent must be non-null in that case; bind runs on the same root either way.
        View root = inflater.inflate(2131558896, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
