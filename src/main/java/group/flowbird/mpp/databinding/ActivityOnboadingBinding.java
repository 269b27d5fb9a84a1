/*
 * Binds the activity_onboading layout: a ConstraintLayout root with a close ImageButton, a
 * TabLayout, a plain View under the ID view and a ViewPager. bind looks these up in the order
 * closeButton, tabLayout, view, viewpager and breaks at the first that is absent. It then throws
 * NullPointerException with that ID's resource name. inflate creates the views and passes the root
 * to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import group.flowbird.mpp.R;

/**
 * A view binding class for the 'activity_onboading.xml' layout file.
 */
public final class ActivityOnboadingBinding implements ViewBinding {

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so any widget with this ID is accepted. The other fields throw
   * ClassCastException if their ID is on a different widget type.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  private final ConstraintLayout rootView;

  private ActivityOnboadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TabLayout tabLayout, @NonNull View view,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tabLayout = tabLayout;
    this.view = view;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_onboading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboadingBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup. If tabLayout is missing, id is R.id.tabLayout
    // when the break reaches the throw.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all four children are found.
      return new ActivityOnboadingBinding((ConstraintLayout) rootView, closeButton, tabLayout, view,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
