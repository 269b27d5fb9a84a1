/*
 * Binds the clearable edit text layout to typed fields. inflate builds the view tree, and bind
 * finds the required text input and clear icon by resource id and wraps them. Lookups run in a
 * fixed order inside a labeled block. The first missing child breaks out, and that id's resource
 * name goes into a NullPointerException. The root must be a LinearLayout, since bind casts it
 * without checking.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.engine.design.DesignResources;

public final class NavitiaClearableEditTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText editTextClearableEditTextInput;

    @NonNull
    public final ImageView imageViewClearableEditTextClear;

    private NavitiaClearableEditTextBinding(@NonNull LinearLayout root,
                                            @NonNull EditText editTextClearableEditTextInput,
                                            @NonNull ImageView imageViewClearableEditTextClear) {
        this.root = root;
        this.editTextClearableEditTextInput = editTextClearableEditTextInput;
        this.imageViewClearableEditTextClear = imageViewClearableEditTextClear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NavitiaClearableEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavitiaClearableEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; when attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(DesignResources.layout.navitia_clearable_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavitiaClearableEditTextBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id looked up, so after a break it names the child that was missing.
        missingId: {
            id = DesignResources.id.edit_text_clearable_edit_text_input;
            EditText editTextClearableEditTextInput = ViewBindings.findChildViewById(rootView, id);
            if (editTextClearableEditTextInput == null) {
                break missingId;
            }

            id = DesignResources.id.image_view_clearable_edit_text_clear;
            ImageView imageViewClearableEditTextClear = ViewBindings.findChildViewById(rootView, id);
            if (imageViewClearableEditTextClear == null) {
                break missingId;
            }

            // Reached only when both lookups found a view.
            return new NavitiaClearableEditTextBinding((LinearLayout) rootView, editTextClearableEditTextInput,
                    imageViewClearableEditTextClear);
        }
        // Converts the numeric id into its full resource name for the message, so a missing clear
        // icon is reported as image_view_clearable_edit_text_clear.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
