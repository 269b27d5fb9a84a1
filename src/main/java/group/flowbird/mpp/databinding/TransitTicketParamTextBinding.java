/*
 * Gives typed access to a text parameter input layout rooted at a ConstraintLayout, with a button,
 * an edit text and a CardView. inflate builds the tree and delegates to bind. bind looks up the
 * three children by id in order and throws naming the first missing one. It returns a binding
 * whose fields are fixed for its lifetime.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class TransitTicketParamTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText inputTextParam;

  /**
   * This CardView is a child found by id, distinct from the ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final CardView rootInputText;

  private TransitTicketParamTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatEditText inputTextParam,
      @NonNull CardView rootInputText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.inputTextParam = inputTextParam;
    this.rootInputText = rootInputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParamTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParamTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is appended to the parent by addView, so the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.transit_ticket_param_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParamTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // The view's class is inferred from the declared type. A view with this id that is not an
      // AppCompatButton fails with ClassCastException.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.inputTextParam;
      AppCompatEditText inputTextParam = ViewBindings.findChildViewById(rootView, id);
      if (inputTextParam == null) {
        break missingId;
      }

      id = R.id.rootInputText;
      CardView rootInputText = ViewBindings.findChildViewById(rootView, id);
      if (rootInputText == null) {
        break missingId;
      }

      return new TransitTicketParamTextBinding((ConstraintLayout) rootView, btnConfirm, inputTextParam,
          rootInputText);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
