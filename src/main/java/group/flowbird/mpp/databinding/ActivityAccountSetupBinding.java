/*
 * Builds a typed holder for the account setup screen's view tree. inflate turns the layout into
 * views and hands the root to bind, which looks up each required child by ID and wraps the
 * snackbar area in its own nested binding. bind then stores every reference in final fields. The
 * RelativeLayout root also serves as the container field. bind throws rather than returning a
 * partly filled object.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.AccountSetupStepBar;
import group.flowbird.mpp.views.HeaderToolbar;

/**
 * A view binding class for the 'activity_account_setup.xml' layout file.
 */
public final class ActivityAccountSetupBinding implements ViewBinding {

  @NonNull
  public final AccountSetupStepBar accountSetupStepBar;

  @NonNull
  public final LinearLayout bottomGAS;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HeaderToolbar headerToolbar;

  @NonNull
  public final MTextView setupAccountLink;

  /**
   * Holds the nested binding built by SnackbarContainerLayoutBinding.bind from the child found
   * under this ID, not the raw view.
   */
  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  @NonNull
  private final RelativeLayout rootView;

  private ActivityAccountSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountSetupStepBar accountSetupStepBar, @NonNull LinearLayout bottomGAS,
      @NonNull RelativeLayout container, @NonNull FrameLayout contentFrame,
      @NonNull HeaderToolbar headerToolbar, @NonNull MTextView setupAccountLink,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer) {
    this.rootView = rootView;
    this.accountSetupStepBar = accountSetupStepBar;
    this.bottomGAS = bottomGAS;
    this.container = container;
    this.contentFrame = contentFrame;
    this.headerToolbar = headerToolbar;
    this.setupAccountLink = setupAccountLink;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's root and not
    // the parent, and then adds it by hand; attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSetupBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was missing. A new
    // lookup must assign id first, or the error names the wrong view.
    int id;
    missingId: {
      id = R.id.accountSetupStepBar;
      AccountSetupStepBar accountSetupStepBar = ViewBindings.findChildViewById(rootView, id);
      if (accountSetupStepBar == null) {
        break missingId;
      }

      id = R.id.bottomGAS;
      LinearLayout bottomGAS = ViewBindings.findChildViewById(rootView, id);
      if (bottomGAS == null) {
        break missingId;
      }

      // Reuses the root as container instead of searching for it; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.headerToolbar;
      HeaderToolbar headerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (headerToolbar == null) {
        break missingId;
      }

      id = R.id.setupAccountLink;
      MTextView setupAccountLink = ViewBindings.findChildViewById(rootView, id);
      if (setupAccountLink == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      // Children of the snackbar view are checked inside SnackbarContainerLayoutBinding.bind, so a
      // view missing there fails in that call rather than at this block's throw.
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      return new ActivityAccountSetupBinding((RelativeLayout) rootView, accountSetupStepBar,
          bottomGAS, container, contentFrame, headerToolbar, setupAccountLink,
          binding_snackbarContainer);
    }
    // Turns the numeric ID into a name of the form package:id/entry, for example the entry
    // bottomGAS when that child is absent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
