/*
 * Binds transfolio_body_services, a ConstraintLayout holding a button, a description and a title.
 * inflate builds the tree and calls bind. bind finds the three children beneath the root in that
 * order and returns a binding only when all of them exist; otherwise it throws naming the first
 * absent ID. TransfolioAuthorizationFragmentBinding calls this bind on its
 * transit_transfolioBodyService child, so that child must be a ConstraintLayout containing these
 * three IDs.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransfolioBodyServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MButton transfolioButton;

  @NonNull
  public final MTextView transfolioDescription;

  @NonNull
  public final MTextView transfolioTitle;

  private TransfolioBodyServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton transfolioButton, @NonNull MTextView transfolioDescription,
      @NonNull MTextView transfolioTitle) {
    this.rootView = rootView;
    this.transfolioButton = transfolioButton;
    this.transfolioDescription = transfolioDescription;
    this.transfolioTitle = transfolioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfolioBodyServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfolioBodyServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, addView appends the root as the parent's
    // last child, which requires a non-null parent.
    View root = inflater.inflate(R.layout.transfolio_body_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfolioBodyServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.transfolio_button;
      MButton transfolioButton = ViewBindings.findChildViewById(rootView, id);
      if (transfolioButton == null) {
        break missingId;
      }

      id = R.id.transfolio_description;
      MTextView transfolioDescription = ViewBindings.findChildViewById(rootView, id);
      if (transfolioDescription == null) {
        break missingId;
      }

      id = R.id.transfolio_title;
      MTextView transfolioTitle = ViewBindings.findChildViewById(rootView, id);
      if (transfolioTitle == null) {
        break missingId;
      }

      // This cast ties the binding to a ConstraintLayout root. A root of another type passes every
      // lookup and then throws ClassCastException here.
      return new TransfolioBodyServicesBinding((ConstraintLayout) rootView, transfolioButton,
          transfolioDescription, transfolioTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
