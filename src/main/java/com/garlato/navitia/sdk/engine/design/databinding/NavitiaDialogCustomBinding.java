/*
 * Wraps the custom dialog layout in typed references to its icon, two buttons, description and
 * title. inflate builds the tree from navitia_dialog_custom and hands it to bind. bind resolves
 * the five children by id one after another and builds the binding only if all of them exist. The
 * first lookup that returns null stops the chain and raises a NullPointerException naming that id,
 * so later children are never checked.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.engine.design.DesignResources;

public final class NavitiaDialogCustomBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns the ConstraintLayout type
     * rather than a plain View.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageViewDialogIcon;

    @NonNull
    public final MaterialButton materialButtonDialogPrimary;

    @NonNull
    public final MaterialButton materialButtonDialogSecondary;

    @NonNull
    public final TextView textViewDialogDescription;

    @NonNull
    public final TextView textViewDialogTitle;

    /**
     * Private, so instances come only from bind, which passes only views it has found, never null.
     */
    private NavitiaDialogCustomBinding(@NonNull ConstraintLayout root,
                                       @NonNull ImageView imageViewDialogIcon,
                                       @NonNull MaterialButton materialButtonDialogPrimary,
                                       @NonNull MaterialButton materialButtonDialogSecondary,
                                       @NonNull TextView textViewDialogDescription,
                                       @NonNull TextView textViewDialogTitle) {
        this.root = root;
        this.imageViewDialogIcon = imageViewDialogIcon;
        this.materialButtonDialogPrimary = materialButtonDialogPrimary;
        this.materialButtonDialogSecondary = materialButtonDialogSecondary;
        this.textViewDialogDescription = textViewDialogDescription;
        this.textViewDialogTitle = textViewDialogTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NavitiaDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavitiaDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; with attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(DesignResources.layout.navitia_dialog_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavitiaDialogCustomBinding bind(@NonNull View rootView) {
        int id;
        // Checks run icon, primary button, secondary button, description, title; if both the icon
        // and the title are missing, only the icon is reported.
        missingId: {
            id = DesignResources.id.image_view_dialog_icon;
            ImageView imageViewDialogIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDialogIcon == null) {
                break missingId;
            }

            id = DesignResources.id.material_button_dialog_primary;
            MaterialButton materialButtonDialogPrimary = ViewBindings.findChildViewById(rootView, id);
            if (materialButtonDialogPrimary == null) {
                break missingId;
            }

            id = DesignResources.id.material_button_dialog_secondary;
            MaterialButton materialButtonDialogSecondary = ViewBindings.findChildViewById(rootView, id);
            if (materialButtonDialogSecondary == null) {
                break missingId;
            }

            id = DesignResources.id.text_view_dialog_description;
            TextView textViewDialogDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDialogDescription == null) {
                break missingId;
            }

            id = DesignResources.id.text_view_dialog_title;
            TextView textViewDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewDialogTitle == null) {
                break missingId;
            }

            // All five lookups succeeded; the root is cast last, so a root that is not a
            // ConstraintLayout fails here with ClassCastException even though every child exists.
            return new NavitiaDialogCustomBinding((ConstraintLayout) rootView, imageViewDialogIcon,
                    materialButtonDialogPrimary, materialButtonDialogSecondary, textViewDialogDescription,
                    textViewDialogTitle);
        }
        // id still holds the value set just before the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
