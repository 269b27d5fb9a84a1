/*
 * Gives typed access to a credit card screen laid out in a ConstraintLayout that holds an included
 * toolbar and a WebView. inflate builds the view tree and hands it to bind. bind looks up both
 * children by id, wraps the toolbar in its own binding and throws a NullPointerException naming
 * the first one missing.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitThirdPartyCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final WebView transitCreditCardWebview;

  private TransitThirdPartyCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull WebView transitCreditCardWebview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.transitCreditCardWebview = transitCreditCardWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitThirdPartyCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitThirdPartyCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than the inflater, so a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.transit_third_party_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitThirdPartyCreditCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transitCreditCardWebview;
      // The WebView type is inferred from this assignment. A view with this id but another class
      // fails with ClassCastException, not with the missing-view exception.
      WebView transitCreditCardWebview = ViewBindings.findChildViewById(rootView, id);
      if (transitCreditCardWebview == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to pass.
      return new TransitThirdPartyCreditCardBinding((ConstraintLayout) rootView, binding_toolbar,
          transitCreditCardWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
