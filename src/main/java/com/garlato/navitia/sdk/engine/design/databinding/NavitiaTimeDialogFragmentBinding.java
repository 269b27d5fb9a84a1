/*
 * Binds the time dialog layout: a CardView root holding cancel and OK buttons and a TimePicker.
 * inflate builds the tree from navitia_time_dialog_fragment and adds it to the parent only on
 * request. bind then resolves the three children by id in order and builds the binding only when
 * all of them exist. A missing child stops the chain and raises a NullPointerException carrying
 * that child's resource name.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.engine.design.DesignResources;

public final class NavitiaTimeDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final MaterialButton materialButtonTimeDialogCancel;

    @NonNull
    public final MaterialButton materialButtonTimeDialogOk;

    @NonNull
    public final TimePicker timePickerTimeDialog;

    /**
     * Private, so bindings come only from bind and every field holds a view that was found.
     */
    private NavitiaTimeDialogFragmentBinding(@NonNull CardView root,
                                             @NonNull MaterialButton materialButtonTimeDialogCancel,
                                             @NonNull MaterialButton materialButtonTimeDialogOk,
                                             @NonNull TimePicker timePickerTimeDialog) {
        this.root = root;
        this.materialButtonTimeDialogCancel = materialButtonTimeDialogCancel;
        this.materialButtonTimeDialogOk = materialButtonTimeDialogOk;
        this.timePickerTimeDialog = timePickerTimeDialog;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static NavitiaTimeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavitiaTimeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; with attachToParent true a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(DesignResources.layout.navitia_time_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavitiaTimeDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is cancel, OK, picker; if both the OK button and the picker are missing,
        // only material_button_time_dialog_ok is reported.
        missingId: {
            id = DesignResources.id.material_button_time_dialog_cancel;
            MaterialButton materialButtonTimeDialogCancel = ViewBindings.findChildViewById(rootView, id);
            if (materialButtonTimeDialogCancel == null) {
                break missingId;
            }

            id = DesignResources.id.material_button_time_dialog_ok;
            MaterialButton materialButtonTimeDialogOk = ViewBindings.findChildViewById(rootView, id);
            if (materialButtonTimeDialogOk == null) {
                break missingId;
            }

            id = DesignResources.id.time_picker_time_dialog;
            TimePicker timePickerTimeDialog = ViewBindings.findChildViewById(rootView, id);
            if (timePickerTimeDialog == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root that is not a CardView
            // fails here with ClassCastException.
            return new NavitiaTimeDialogFragmentBinding((CardView) rootView, materialButtonTimeDialogCancel,
                    materialButtonTimeDialogOk, timePickerTimeDialog);
        }
        // id holds the id of the failing lookup, which becomes the resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
