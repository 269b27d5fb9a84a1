/*
 * Binds the map screen's layout, rooted in a ConstraintLayout, to typed fields. inflate builds the
 * tree from R.layout.fragment_map and hands the root to bind. bind looks up eleven required
 * children in a fixed order and wraps the two included button layouts in their own bindings. It
 * builds the instance through the private constructor only when no child is missing. The class
 * only holds references and calls no MapView lifecycle methods, so the code using it must forward
 * those.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.BannerView;
import group.flowbird.mpp.views.CustomBottomSheet;

public final class FragmentMapBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the given root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three fields share the BannerView type and differ only by the id each was looked up with.
   */
  @NonNull
  public final BannerView accountSetupView;

  @NonNull
  public final AppCompatImageButton bookmarksButton;

  /**
   * Nested binding for an included layout; its buttons are reached through this object, not
   * directly from this class.
   */
  @NonNull
  public final MapBottomButtonsBinding bottomButtons;

  @NonNull
  public final CustomBottomSheet bottomSheet;

  @NonNull
  public final ButtonsLayoutBinding buttonsLayout;

  @NonNull
  public final BannerView emailVerifyView;

  @NonNull
  public final FrameLayout mapChoosersContainer;

  /**
   * The MapView found in the layout; this class does not initialise or configure it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar markersLoadingProgress;

  @NonNull
  public final BannerView phoneVerifyView;

  @NonNull
  public final MTextView userBlockedMessage;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private FragmentMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView accountSetupView, @NonNull AppCompatImageButton bookmarksButton,
      @NonNull MapBottomButtonsBinding bottomButtons, @NonNull CustomBottomSheet bottomSheet,
      @NonNull ButtonsLayoutBinding buttonsLayout, @NonNull BannerView emailVerifyView,
      @NonNull FrameLayout mapChoosersContainer, @NonNull MapView mapView,
      @NonNull ProgressBar markersLoadingProgress, @NonNull BannerView phoneVerifyView,
      @NonNull MTextView userBlockedMessage) {
    this.rootView = rootView;
    this.accountSetupView = accountSetupView;
    this.bookmarksButton = bookmarksButton;
    this.bottomButtons = bottomButtons;
    this.bottomSheet = bottomSheet;
    this.buttonsLayout = buttonsLayout;
    this.emailVerifyView = emailVerifyView;
    this.mapChoosersContainer = mapChoosersContainer;
    this.mapView = mapView;
    this.markersLoadingProgress = markersLoadingProgress;
    this.phoneVerifyView = phoneVerifyView;
    this.userBlockedMessage = userBlockedMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned value is the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its id first. A null result breaks out of this labelled block, skipping
    // the return, so the exception below reports that id.
    missingId: {
      id = R.id.accountSetupView;
      BannerView accountSetupView = ViewBindings.findChildViewById(rootView, id);
      if (accountSetupView == null) {
        break missingId;
      }

      id = R.id.bookmarksButton;
      AppCompatImageButton bookmarksButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksButton == null) {
        break missingId;
      }

      id = R.id.bottomButtons;
      View bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }
      // Runs only after the null check passed, so MapBottomButtonsBinding.bind always gets a view.
      // An exception for its own missing children stops the remaining lookups here.
      MapBottomButtonsBinding binding_bottomButtons = MapBottomButtonsBinding.bind(bottomButtons);

      id = R.id.bottomSheet;
      CustomBottomSheet bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      View buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }
      // Same pattern as the bottom buttons: the included layout is found as a View, then resolved
      // by its own binding.
      ButtonsLayoutBinding binding_buttonsLayout = ButtonsLayoutBinding.bind(buttonsLayout);

      id = R.id.emailVerifyView;
      BannerView emailVerifyView = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyView == null) {
        break missingId;
      }

      id = R.id.mapChoosersContainer;
      FrameLayout mapChoosersContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapChoosersContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.markersLoadingProgress;
      ProgressBar markersLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (markersLoadingProgress == null) {
        break missingId;
      }

      id = R.id.phoneVerifyView;
      BannerView phoneVerifyView = ViewBindings.findChildViewById(rootView, id);
      if (phoneVerifyView == null) {
        break missingId;
      }

      id = R.id.userBlockedMessage;
      MTextView userBlockedMessage = ViewBindings.findChildViewById(rootView, id);
      if (userBlockedMessage == null) {
        break missingId;
      }

      // Reached once all eleven lookups succeed; a root that is not a ConstraintLayout fails the
      // cast here.
      return new FragmentMapBinding((ConstraintLayout) rootView, accountSetupView, bookmarksButton,
          binding_bottomButtons, bottomSheet, binding_buttonsLayout, emailVerifyView,
          mapChoosersContainer, mapView, markersLoadingProgress, phoneVerifyView,
          userBlockedMessage);
    }
    // For example, if the progress bar is absent, the views before it were already found. id holds
    // R.id.markersLoadingProgress, and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, such as one ending in
    // id/markersLoadingProgress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
