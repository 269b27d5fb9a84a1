/*
 * Binds a LinearLayout screen with two included sub-layouts, a header and a toolbar, each wrapped
 * in its own binding, plus an MSwitch. bind resolves them in field order and builds the nested
 * bindings as it goes. It throws with the first missing id's name. inflate builds
 * R.layout.user_preferences_fragment and routes the root through bind.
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
import group.flowbird.mpp.translation.model.MSwitch;

@SuppressWarnings("all")
public final class UserPreferencesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * headerTextView holds the HeaderBinding of an included layout, so its views are reached through
   * that binding.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MSwitch userPreferencesSwitch;

  private UserPreferencesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MSwitch userPreferencesSwitch) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
    this.userPreferencesSwitch = userPreferencesSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPreferencesFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // HeaderBinding.bind validates the included header's own children. An error from it names an
      // id inside that layout, not headerTextView.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.userPreferencesSwitch;
      MSwitch userPreferencesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesSwitch == null) {
        break missingId;
      }

      // The switch is checked last, after both nested bindings were built; the root cast expects a
      // LinearLayout.
      return new UserPreferencesFragmentBinding((LinearLayout) rootView, binding_headerTextView,
          binding_toolbar, userPreferencesSwitch);
    }
    // id is the lookup that failed; earlier ids all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it directly. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.user_preferences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
