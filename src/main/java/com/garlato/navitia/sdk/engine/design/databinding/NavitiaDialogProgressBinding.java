/*
 * Binds the progress dialog layout, whose root is a FrameLayout holding one ProgressBar. inflate
 * builds the tree from navitia_dialog_progress and passes it to bind. bind looks up the single
 * progress bar by id and throws a NullPointerException with that id's resource name if it is
 * absent.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.engine.design.DesignResources;

public final class NavitiaDialogProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Same object as root: bind casts the root view itself into this field rather than finding a
     * child.
     */
    @NonNull
    public final FrameLayout frameLayoutDialogProgress;

    @NonNull
    public final ProgressBar progressBarDialog;

    private NavitiaDialogProgressBinding(@NonNull FrameLayout root,
                                         @NonNull FrameLayout frameLayoutDialogProgress,
                                         @NonNull ProgressBar progressBarDialog) {
        this.root = root;
        this.frameLayoutDialogProgress = frameLayoutDialogProgress;
        this.progressBarDialog = progressBarDialog;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static NavitiaDialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavitiaDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; parent must be non-null when attachToParent is true, or addView
        // throws NullPointerException.
        View root = inflater.inflate(DesignResources.layout.navitia_dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavitiaDialogProgressBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even when the progress bar exists.
        FrameLayout frameLayoutDialogProgress = (FrameLayout) rootView;

        int id;
        missingId: {
            id = DesignResources.id.progress_bar_dialog;
            ProgressBar progressBarDialog = ViewBindings.findChildViewById(rootView, id);
            if (progressBarDialog == null) {
                break missingId;
            }

            return new NavitiaDialogProgressBinding((FrameLayout) rootView, frameLayoutDialogProgress,
                    progressBarDialog);
        }
        // Only one lookup exists, so a failure here always names progress_bar_dialog.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
