/*
 * Gives typed access to the marketing communication screen: two checkboxes plus nested bindings
 * for a bottom button, a header and a toolbar under a RelativeLayout root. inflate creates the
 * layout and calls bind on its root, or bind is used on an existing root. bind resolves the five
 * children in order, binding the three included layouts as it goes, and throws with the first
 * missing id's resource name if a lookup fails.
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
import group.flowbird.mpp.translation.model.MCheckBox;

public final class MarketingCommunicationFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included bottom button layout rather than a plain button view; its inner views
   * are reached through it.
   */
  @NonNull
  public final FloatingBottomButtonBinding button;

  @NonNull
  public final MCheckBox checkBoxLatestNews;

  @NonNull
  public final MCheckBox checkBoxLatestPromo;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private MarketingCommunicationFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingBottomButtonBinding button, @NonNull MCheckBox checkBoxLatestNews,
      @NonNull MCheckBox checkBoxLatestPromo, @NonNull HeaderBinding headerTextView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.checkBoxLatestNews = checkBoxLatestNews;
    this.checkBoxLatestPromo = checkBoxLatestPromo;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingCommunicationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingCommunicationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only supplies layout params, and addView below attaches
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.marketing_communication_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingCommunicationFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it identifies the one that was
    // missing.
    int id;
    missingId: {
      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // Binding the included layout right after finding it means a gap inside it throws from
      // FloatingBottomButtonBinding.bind before the checkboxes are even looked up.
      FloatingBottomButtonBinding binding_button = FloatingBottomButtonBinding.bind(button);

      id = R.id.checkBoxLatestNews;
      MCheckBox checkBoxLatestNews = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLatestNews == null) {
        break missingId;
      }

      id = R.id.checkBoxLatestPromo;
      MCheckBox checkBoxLatestPromo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLatestPromo == null) {
        break missingId;
      }

      id = R.id.headerTextView;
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

      // Reached only after all five lookups and the three nested binds succeeded; the root must be
      // a RelativeLayout or the cast throws.
      return new MarketingCommunicationFragmentBinding((RelativeLayout) rootView, binding_button,
          checkBoxLatestNews, checkBoxLatestPromo, binding_headerTextView, binding_toolbar);
    }
    // For example, a missing checkBoxLatestPromo leaves id at R.id.checkBoxLatestPromo, and the
    // message ends with its id/checkBoxLatestPromo resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
