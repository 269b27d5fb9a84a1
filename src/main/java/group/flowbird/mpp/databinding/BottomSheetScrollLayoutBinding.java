/*
 * Binds bottom_sheet_scroll_layout, whose LinearLayout root holds an included header, a ScrollView
 * and a LinearLayout top-bar container. bind resolves the three IDs in order and wraps the header
 * view in a BottomSheetHeadBinding before moving on. It returns an instance only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first absent ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class BottomSheetScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the included header, not the raw view, so callers reach the
   * header's children through it.
   */
  @NonNull
  public final BottomSheetHeadBinding header;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout topBarContainer;

  private BottomSheetScrollLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetHeadBinding header, @NonNull ScrollView scrollView,
      @NonNull LinearLayout topBarContainer) {
    this.rootView = rootView;
    this.header = header;
    this.scrollView = scrollView;
    this.topBarContainer = topBarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which is what bind expects to
    // receive and cast.
    View root = inflater.inflate(R.layout.bottom_sheet_scroll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetScrollLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own children are resolved by BottomSheetHeadBinding.bind at this point,
      // before scrollView and topBarContainer are looked up.
      BottomSheetHeadBinding binding_header = BottomSheetHeadBinding.bind(header);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topBarContainer;
      LinearLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      return new BottomSheetScrollLayoutBinding((LinearLayout) rootView, binding_header, scrollView,
          topBarContainer);
    }
    // getResourceName yields a string of the form package:type/entry, so a missing scrollView is
    // reported with a name ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
