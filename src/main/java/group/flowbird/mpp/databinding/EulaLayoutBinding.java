/*
 * Binds the eula_layout ConstraintLayout and eighteen of its children into public final fields.
 * These are checkboxes, text views, two plain click-target Views, and ConstraintLayout Group and
 * Barrier helpers. Both inflate overloads inflate the tree and hand it to bind. bind resolves each
 * id in the same order as the constructor parameters and constructs the binding only when all
 * eighteen are present; otherwise it throws with the resource name of the first absent id. The
 * object keeps no state beyond these references, so callers read the fields directly once bind
 * returns.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;

public final class EulaLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MCheckBox dppCheckbox;

  /**
   * ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides a whole set.
   */
  @NonNull public final Group dppCheckboxLayout;

  @NonNull public final MTextView dppTextView;

  @NonNull public final MCheckBox emailSubscriptionCheckbox;

  @NonNull public final MCheckBox eulaCheckbox;

  @NonNull public final Group eulaCheckboxLayout;

  @NonNull public final MTextView eulaTextView;

  /**
   * Barrier helper whose position follows the farthest edge of the views it references; it draws
   * nothing of its own.
   */
  @NonNull public final Barrier notificationBarrier;

  @NonNull public final View notificationClick;

  @NonNull public final MCheckBox residentPreferencesCheckbox;

  @NonNull public final MTextView residentPreferencesDescription;

  @NonNull public final MTextView residentPreferencesTitle;

  @NonNull public final MCheckBox turnOnNotificationCheckbox;

  @NonNull public final Group turnOnNotificationLayout;

  @NonNull public final MTextView turnOnNotificationTitle;

  @NonNull public final MTextView turnOnNotificationTitle2;

  @NonNull public final View userPreferencesClick;

  @NonNull public final Group userTypePreferencesContainer;

  private EulaLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MCheckBox dppCheckbox, @NonNull Group dppCheckboxLayout,
      @NonNull MTextView dppTextView, @NonNull MCheckBox emailSubscriptionCheckbox,
      @NonNull MCheckBox eulaCheckbox, @NonNull Group eulaCheckboxLayout,
      @NonNull MTextView eulaTextView, @NonNull Barrier notificationBarrier,
      @NonNull View notificationClick, @NonNull MCheckBox residentPreferencesCheckbox,
      @NonNull MTextView residentPreferencesDescription,
      @NonNull MTextView residentPreferencesTitle,
      @NonNull MCheckBox turnOnNotificationCheckbox, @NonNull Group turnOnNotificationLayout,
      @NonNull MTextView turnOnNotificationTitle, @NonNull MTextView turnOnNotificationTitle2,
      @NonNull View userPreferencesClick,
      @NonNull Group userTypePreferencesContainer) {
    this.rootView = rootView;
    this.dppCheckbox = dppCheckbox;
    this.dppCheckboxLayout = dppCheckboxLayout;
    this.dppTextView = dppTextView;
    this.emailSubscriptionCheckbox = emailSubscriptionCheckbox;
    this.eulaCheckbox = eulaCheckbox;
    this.eulaCheckboxLayout = eulaCheckboxLayout;
    this.eulaTextView = eulaTextView;
    this.notificationBarrier = notificationBarrier;
    this.notificationClick = notificationClick;
    this.residentPreferencesCheckbox = residentPreferencesCheckbox;
    this.residentPreferencesDescription = residentPreferencesDescription;
    this.residentPreferencesTitle = residentPreferencesTitle;
    this.turnOnNotificationCheckbox = turnOnNotificationCheckbox;
    this.turnOnNotificationLayout = turnOnNotificationLayout;
    this.turnOnNotificationTitle = turnOnNotificationTitle;
    this.turnOnNotificationTitle2 = turnOnNotificationTitle2;
    this.userPreferencesClick = userPreferencesClick;
    this.userTypePreferencesContainer = userTypePreferencesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout given to bind; it must be placed in a parent or window for
    // the bound views to show.
    return rootView;
  }

  @NonNull
  public static EulaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are dropped, and the caller supplies
    // params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EulaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build layout params for the root; attaching
    // happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.eula_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EulaLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Each typed assignment casts the found view, so a view with this id but another class
      // throws ClassCastException here rather than the missing-view error.
      id = R.id.dpp_checkbox;
      MCheckBox dppCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dppCheckbox == null) {
        break missingId;
      }

      id = R.id.dpp_checkbox_layout;
      Group dppCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (dppCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.dpp_text_view;
      MTextView dppTextView = ViewBindings.findChildViewById(rootView, id);
      if (dppTextView == null) {
        break missingId;
      }

      id = R.id.email_subscription_checkbox;
      MCheckBox emailSubscriptionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (emailSubscriptionCheckbox == null) {
        break missingId;
      }

      id = R.id.eula_checkbox;
      MCheckBox eulaCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (eulaCheckbox == null) {
        break missingId;
      }

      id = R.id.eula_checkbox_layout;
      Group eulaCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (eulaCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.eula_text_view;
      MTextView eulaTextView = ViewBindings.findChildViewById(rootView, id);
      if (eulaTextView == null) {
        break missingId;
      }

      // Helpers such as Barrier and Group are Views in the tree, so they are found and required
      // the same way as visible widgets.
      id = R.id.notification_barrier;
      Barrier notificationBarrier = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarrier == null) {
        break missingId;
      }

      id = R.id.notification_click;
      // Assigned to plain View, so a view of any class with this id satisfies the lookup.
      View notificationClick = ViewBindings.findChildViewById(rootView, id);
      if (notificationClick == null) {
        break missingId;
      }

      id = R.id.resident_preferences_checkbox;
      MCheckBox residentPreferencesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (residentPreferencesCheckbox == null) {
        break missingId;
      }

      id = R.id.resident_preferences_description;
      MTextView residentPreferencesDescription = ViewBindings.findChildViewById(rootView, id);
      if (residentPreferencesDescription == null) {
        break missingId;
      }

      id = R.id.resident_preferences_title;
      MTextView residentPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (residentPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.turn_on_notification_checkbox;
      MCheckBox turnOnNotificationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationCheckbox == null) {
        break missingId;
      }

      id = R.id.turn_on_notification_layout;
      Group turnOnNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationLayout == null) {
        break missingId;
      }

      id = R.id.turn_on_notification_title;
      MTextView turnOnNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationTitle == null) {
        break missingId;
      }

      id = R.id.turn_on_notification_title2;
      MTextView turnOnNotificationTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationTitle2 == null) {
        break missingId;
      }

      id = R.id.user_preferences_click;
      View userPreferencesClick = ViewBindings.findChildViewById(rootView, id);
      if (userPreferencesClick == null) {
        break missingId;
      }

      id = R.id.user_type_preferences_container;
      Group userTypePreferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (userTypePreferencesContainer == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new EulaLayoutBinding((ConstraintLayout) rootView, dppCheckbox, dppCheckboxLayout,
          dppTextView, emailSubscriptionCheckbox, eulaCheckbox, eulaCheckboxLayout, eulaTextView,
          notificationBarrier, notificationClick, residentPreferencesCheckbox,
          residentPreferencesDescription, residentPreferencesTitle, turnOnNotificationCheckbox,
          turnOnNotificationLayout, turnOnNotificationTitle, turnOnNotificationTitle2,
          userPreferencesClick, userTypePreferencesContainer);
    }
    // Only one id is reported: if both dpp_checkbox and eula_text_view are absent, the message
    // names dpp_checkbox, because the block exits at the first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is returned on this path, so a partly filled set of fields never reaches a
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
