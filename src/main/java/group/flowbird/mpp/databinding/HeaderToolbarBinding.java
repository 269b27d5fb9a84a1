/*
 * Binds the header_toolbar layout: a RelativeLayout root with a text view whose id is
 * right_text_toolbar and an included toolbar. bind finds the text view first, then the toolbar,
 * which it wraps in DefaultToolbarBinding. A missing view aborts with a NullPointerException
 * naming its resource. Both inflate overloads finish by calling bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HeaderToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final MTextView rightTextToolbar;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private HeaderToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView rightTextToolbar, @NonNull DefaultToolbarBinding toolbar) {
    this.root = rootView;
    this.rightTextToolbar = rightTextToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderToolbarBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The id resource here is right_text_toolbar while the field is rightTextToolbar, and error
      // messages use the resource name.
      id = R.id.right_text_toolbar;
      MTextView rightTextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rightTextToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the include's root view is passed on. Whatever DefaultToolbarBinding requires of that
      // include is checked inside its own bind.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new HeaderToolbarBinding((RelativeLayout) rootView, rightTextToolbar, binding_toolbar);
    }
    // If right_text_toolbar is missing, the toolbar is never looked up and the message names
    // right_text_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
