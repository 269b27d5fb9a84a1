/*
 * Binds the travelcard_btn_small layout, which exposes no child views, so the binding carries only
 * its FrameLayout root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class TravelcardBtnSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TravelcardBtnSmallBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelcardBtnSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelcardBtnSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so bind sees the layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.travelcard_btn_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelcardBtnSmallBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, the only check is the root itself; a null root is
    // rejected here before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout fails this cast.
    return new TravelcardBtnSmallBinding((FrameLayout) rootView);
  }
}
