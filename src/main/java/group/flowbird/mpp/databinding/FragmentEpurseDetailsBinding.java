/*
 * Binds the views of the fragment_epurse_details layout to typed fields under a ConstraintLayout
 * root. The inflate overloads build the layout and hand its root to bind, which looks up twelve
 * children in a fixed order. Nine are kept as found, and three included layouts (dashboardLayout,
 * settingLayout, toolbar) are wrapped in their own binding classes before the next lookup. The
 * first child missing in that order ends bind with a NullPointerException naming its id, and no
 * partial binding is ever returned.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FragmentEpurseDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardBackground;

  @NonNull
  public final FrameLayout content;

  /**
   * Nested binding for an included layout, giving typed access to the views inside it.
   */
  @NonNull
  public final DashboardLayoutBinding dashboardLayout;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final EpurseSettingsLayoutBinding settingLayout;

  /**
   * Holds the view found under id title; the lookup casts it to AppCompatImageView, so a view of
   * another class there fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView title;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvBalanceTitle;

  @NonNull
  public final MTextView tvBalanceValue;

  @NonNull
  public final MTextView tvVendorTitle;

  @NonNull
  public final MTextView tvVendorValue;

  @NonNull
  public final MTextView tvWallet;

  private FragmentEpurseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cardBackground, @NonNull FrameLayout content,
      @NonNull DashboardLayoutBinding dashboardLayout, @NonNull ImageView ivSettings,
      @NonNull EpurseSettingsLayoutBinding settingLayout, @NonNull AppCompatImageView title,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvBalanceTitle,
      @NonNull MTextView tvBalanceValue, @NonNull MTextView tvVendorTitle,
      @NonNull MTextView tvVendorValue, @NonNull MTextView tvWallet) {
    this.rootView = rootView;
    this.cardBackground = cardBackground;
    this.content = content;
    this.dashboardLayout = dashboardLayout;
    this.ivSettings = ivSettings;
    this.settingLayout = settingLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvBalanceValue = tvBalanceValue;
    this.tvVendorTitle = tvVendorTitle;
    this.tvVendorValue = tvVendorValue;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpurseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the ConstraintLayout root without container layout
    // parameters until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpurseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root instead of the parent, which bind
    // needs; the parent then receives the root via addView, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_epurse_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpurseDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The resource ids use underscore names while fields are camel case, so an error for this
      // lookup reads card_background, not cardBackground.
      id = R.id.card_background;
      FrameLayout cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dashboardLayout;
      View dashboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardLayout == null) {
        break missingId;
      }
      // Wrapping happens right after each successful lookup, so a failure inside
      // DashboardLayoutBinding.bind throws before later ids such as iv_settings are checked.
      DashboardLayoutBinding binding_dashboardLayout = DashboardLayoutBinding.bind(dashboardLayout);

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      View settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }
      EpurseSettingsLayoutBinding binding_settingLayout = EpurseSettingsLayoutBinding.bind(settingLayout);

      id = R.id.title;
      AppCompatImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tv_balance_title;
      MTextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_balance_value;
      MTextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_vendor_title;
      MTextView tvVendorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorTitle == null) {
        break missingId;
      }

      id = R.id.tv_vendor_value;
      MTextView tvVendorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVendorValue == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      MTextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; five of them are MTextView, so
      // swapping two of those would still compile but put the wrong view in a field.
      return new FragmentEpurseDetailsBinding((ConstraintLayout) rootView, cardBackground, content,
          binding_dashboardLayout, ivSettings, binding_settingLayout, title, binding_toolbar,
          tvBalanceTitle, tvBalanceValue, tvVendorTitle, tvVendorValue, tvWallet);
    }
    // With cardBackground through toolbar present and tv_balance_title absent, id still holds
    // R.id.tv_balance_title here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
