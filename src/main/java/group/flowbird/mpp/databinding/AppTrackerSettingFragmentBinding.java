/*
 * Binds a settings screen with three checkboxes, a button, a header and a toolbar. inflate builds
 * the screen from its layout and passes the root to bind, which resolves six children by ID in a
 * fixed order. The header and toolbar are included sub-layouts: their views are handed to
 * HeaderBinding.bind and DefaultToolbarBinding.bind, and the resulting nested bindings are stored
 * instead of plain views. Any missing child stops the walk and raises an exception that names it.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;

@SuppressWarnings("all")
public final class AppTrackerSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton button;

  @NonNull
  public final MCheckBox checkBoxAnalytical;

  @NonNull
  public final MCheckBox checkBoxEssential;

  @NonNull
  public final MCheckBox checkBoxTrackers;

  /**
   * Holds the binding built from the view with ID headerTextView, not that view itself.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * Holds the binding built from the view with ID toolbar; this class keeps no direct reference to
   * that view.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AppTrackerSettingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton button, @NonNull MCheckBox checkBoxAnalytical,
      @NonNull MCheckBox checkBoxEssential, @NonNull MCheckBox checkBoxTrackers,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.checkBoxAnalytical = checkBoxAnalytical;
    this.checkBoxEssential = checkBoxEssential;
    this.checkBoxTrackers = checkBoxTrackers;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTrackerSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTrackerSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_tracker_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTrackerSettingFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button;
      MButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkBoxAnalytical;
      MCheckBox checkBoxAnalytical = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAnalytical == null) {
        break missingId;
      }

      id = R.id.checkBoxEssential;
      MCheckBox checkBoxEssential = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEssential == null) {
        break missingId;
      }

      id = R.id.checkBoxTrackers;
      MCheckBox checkBoxTrackers = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTrackers == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      // Looked up as a plain View because it is wrapped in a nested binding. The null check comes
      // before HeaderBinding.bind so that a missing header is reported here by its own ID.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Reaching this line means all six lookups succeeded. The two nested bindings take the place
      // of the header and toolbar views.
      return new AppTrackerSettingFragmentBinding((RelativeLayout) rootView, button,
          checkBoxAnalytical, checkBoxEssential, checkBoxTrackers, binding_headerTextView,
          binding_toolbar);
    }
    // For example, if the button and checkbox lookups pass but the header is absent, id equals
    // R.id.headerTextView and the toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
