/*
 * Wraps the tariff area codes screen so callers reach its child views through typed fields instead
 * of repeated lookups. Either inflate overload creates the view tree and hands it to bind. bind
 * can also be called on a tree inflated elsewhere. It looks up each child by id and passes the
 * header and toolbar views through their own binding classes before building the instance. All
 * fields are final and set once in the private constructor, so one binding describes one view
 * tree.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class ParkingTariffAreaCodesBinding implements ViewBinding {
    /**
     * After bind, root and searchLayout refer to the same LinearLayout, the view that bind
     * received.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Holds a HeaderBinding rather than a raw view because bind passes the found view through
     * HeaderBinding.bind; the toolbar field works the same way with DefaultToolbarBinding.
     */
    @NonNull
    public final HeaderBinding headerTextView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MEditText searchEditText;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final DefaultToolbarBinding toolbar;

    private ParkingTariffAreaCodesBinding(@NonNull LinearLayout root, @NonNull HeaderBinding headerTextView, @NonNull RecyclerView recyclerView,
                                          @NonNull MEditText searchEditText, @NonNull AppCompatImageView searchIcon, @NonNull LinearLayout searchLayout,
                                          @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DefaultToolbarBinding toolbar) {
        this.root = root;
        this.headerTextView = headerTextView;
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ParkingTariffAreaCodesBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when that lookup returns null, the
        // exception below names exactly the view that was missing.
        int id;
        missingId:
        {
            id = R.id.headerTextView;
            View headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView != null) {
                HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);
                id = R.id.recyclerView;
                // If a view with this id exists but is not a RecyclerView, the cast throws
                // ClassCastException instead of the missing-view exception.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.searchEditText;
                    MEditText searchEditText = (MEditText) ViewBindings.findChildViewById(rootView, id);
                    if (searchEditText != null) {
                        id = R.id.searchIcon;
                        AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (searchIcon != null) {
                            // The search layout is the root view itself
                            LinearLayout searchLayout = (LinearLayout) rootView;
                            id = R.id.swipeRefresh;
                            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                            if (swipeRefresh != null) {
                                id = R.id.toolbar;
                                View toolbar = ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);
                                    // searchLayout is passed twice, once as root and once as the
                                    // searchLayout field.
                                    return new ParkingTariffAreaCodesBinding(searchLayout, binding_headerTextView, recyclerView,
                                            searchEditText, searchIcon, searchLayout, swipeRefresh, binding_toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this only by falling out of the block after a null lookup. Example: if
        // recyclerView is absent, id still holds R.id.recyclerView, and getResourceName turns it
        // into the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ParkingTariffAreaCodesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent layout parameters and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParkingTariffAreaCodesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent but is told not to attach, so the root takes layout
        // parameters from parent while staying detached. It is then added by hand, which means a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(2131558893, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
