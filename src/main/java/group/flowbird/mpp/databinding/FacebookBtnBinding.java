/*
 * Binds the facebook_btn layout, a LinearLayout root holding one required MTextView, facebookText.
 * With a single child to check, bind tests it directly instead of using a labelled block.
 * FacebookAccountFragmentBinding calls this bind for its button.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FacebookBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView facebookText;

  private FacebookBtnBinding(@NonNull LinearLayout rootView, @NonNull MTextView facebookText) {
    this.rootView = rootView;
    this.facebookText = facebookText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.facebook_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookBtnBinding bind(@NonNull View rootView) {
    // When facebookText is absent, getResourceName expands the id into the message; a view of a
    // different class under this id fails the MTextView assignment with ClassCastException
    // instead.
    int id = R.id.facebookText;
    MTextView facebookText = ViewBindings.findChildViewById(rootView, id);
    if (facebookText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException after the child was
    // found.
    return new FacebookBtnBinding((LinearLayout) rootView, facebookText);
  }
}
