/*
 * Binds the service_success_login_info layout, whose root is a CardView: inflate creates the tree
 * and bind looks up a checkmark image and three MTextView children (email, name and title) by ID,
 * storing them in final fields. The first child not found ends the search and bind throws a
 * NullPointerException naming it, so a returned binding has all four fields filled.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ServiceSuccessLoginInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView checkmark;

  @NonNull
  public final MTextView transitServiceInfoEmail;

  @NonNull
  public final MTextView transitServiceInfoName;

  @NonNull
  public final MTextView transitServiceInfoTitle;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private ServiceSuccessLoginInfoBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView checkmark, @NonNull MTextView transitServiceInfoEmail,
      @NonNull MTextView transitServiceInfoName, @NonNull MTextView transitServiceInfoTitle) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.transitServiceInfoEmail = transitServiceInfoEmail;
    this.transitServiceInfoName = transitServiceInfoName;
    this.transitServiceInfoTitle = transitServiceInfoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceSuccessLoginInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceSuccessLoginInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the attach step below is explicit; that addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.service_success_login_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceSuccessLoginInfoBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    // Lookup order is checkmark, email, name, title; e.g. with the email view absent, checkmark
    // passes, id is set to R.id.transit_service_info_email and the break skips straight to the
    // throw.
    missingId: {
      id = R.id.checkmark;
      AppCompatImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.transit_service_info_email;
      MTextView transitServiceInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (transitServiceInfoEmail == null) {
        break missingId;
      }

      id = R.id.transit_service_info_name;
      MTextView transitServiceInfoName = ViewBindings.findChildViewById(rootView, id);
      if (transitServiceInfoName == null) {
        break missingId;
      }

      id = R.id.transit_service_info_title;
      MTextView transitServiceInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitServiceInfoTitle == null) {
        break missingId;
      }

      // Casting to CardView requires the layout's root to be a CardView, else ClassCastException.
      return new ServiceSuccessLoginInfoBinding((CardView) rootView, checkmark,
          transitServiceInfoEmail, transitServiceInfoName, transitServiceInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
