/*
 * Binds the dropdown item layout, whose entire content is a single TextView root with no child
 * views to look up.
 */
package com.garlato.navitia.sdk.engine.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlato.navitia.sdk.engine.design.DesignResources;

public final class NavitiaDropdownItemBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    private NavitiaDropdownItemBinding(@NonNull TextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static NavitiaDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavitiaDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params; attaching is done separately by addView
        // and needs a non-null parent.
        View root = inflater.inflate(DesignResources.layout.navitia_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavitiaDropdownItemBinding bind(@NonNull View rootView) {
        // Explicit check gives a NullPointerException with the message rootView; a non-null root
        // that is not a TextView instead fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new NavitiaDropdownItemBinding((TextView) rootView);
    }
}
