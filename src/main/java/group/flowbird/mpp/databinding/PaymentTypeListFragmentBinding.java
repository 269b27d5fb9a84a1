/*
 * Binds the payment_type_list_fragment layout, a RelativeLayout root, to typed fields. The fields
 * are a text view, a RecyclerView, and nested bindings for the header and the toolbar. inflate
 * builds the tree without attaching it, adds it to the parent only on request, then calls bind.
 * bind finds each child by id in a fixed order and either returns an instance with all fields set
 * or throws naming the first id it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class PaymentTypeListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a HeaderBinding wrapped around the child with id headerTextView.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextView onlyPaymentMethodMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private PaymentTypeListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBinding headerTextView, @NonNull MTextView onlyPaymentMethodMessage,
      @NonNull RecyclerView recyclerView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.onlyPaymentMethodMessage = onlyPaymentMethodMessage;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTypeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTypeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to addView, which needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_type_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTypeListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break reports the view that failed. For
    // example, if the header is found but onlyPaymentMethodMessage is not, the message names
    // R.id.onlyPaymentMethodMessage.
    missingId: {
      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // Wraps the found view only after the null check above has passed.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.onlyPaymentMethodMessage;
      MTextView onlyPaymentMethodMessage = ViewBindings.findChildViewById(rootView, id);
      if (onlyPaymentMethodMessage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound last, after every plain view has been found.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PaymentTypeListFragmentBinding((RelativeLayout) rootView, binding_headerTextView,
          onlyPaymentMethodMessage, recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
