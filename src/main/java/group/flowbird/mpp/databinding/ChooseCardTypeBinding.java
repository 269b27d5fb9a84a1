/*
 * Holds typed references for the choose card type screen, a RelativeLayout root with a
 * RecyclerView, three text views and an included toolbar. Instances come only from bind, reached
 * directly or through inflate. bind checks the five ids in order and either builds the binding
 * with all of them or throws, naming the first one missing.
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

/**
 * A view binding class that refers the views defined in
 * choose_card_type.xml layout resource
 */
public final class ChooseCardTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The card type list; its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView cardsTypeRecyclerView;

  @NonNull
  public final MTextView chooseCardTitle;

  @NonNull
  public final MTextView paymentMethodLabelTextView;

  @NonNull
  public final MTextView paymentMethodsTypeTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Three parameters share the MTextView type, so mixing up chooseCardTitle and the two payment
   * method text views would compile; keep the order in bind matching this signature.
   */
  private ChooseCardTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cardsTypeRecyclerView, @NonNull MTextView chooseCardTitle,
      @NonNull MTextView paymentMethodLabelTextView,
      @NonNull MTextView paymentMethodsTypeTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cardsTypeRecyclerView = cardsTypeRecyclerView;
    this.chooseCardTitle = chooseCardTitle;
    this.paymentMethodLabelTextView = paymentMethodLabelTextView;
    this.paymentMethodsTypeTextView = paymentMethodsTypeTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container applies layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only lends layout params, and attaching
    // follows when requested.
    View root = inflater.inflate(R.layout.choose_card_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCardTypeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.cards_type_recycler_view;
      RecyclerView cardsTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardsTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.choose_card_title;
      MTextView chooseCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseCardTitle == null) {
        break missingId;
      }

      // The id's mixed case (payment_method_label_textView) must match the layout XML exactly for
      // this lookup to resolve.
      id = R.id.payment_method_label_textView;
      MTextView paymentMethodLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabelTextView == null) {
        break missingId;
      }

      id = R.id.payment_methods_type_textView;
      MTextView paymentMethodsTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsTypeTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an include, so it is found as a plain View and then wrapped in its own
      // binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ChooseCardTypeBinding((RelativeLayout) rootView, cardsTypeRecyclerView,
          chooseCardTitle, paymentMethodLabelTextView, paymentMethodsTypeTextView,
          binding_toolbar);
    }
    // If only the toolbar is missing, the four earlier lookups pass and id is R.id.toolbar here,
    // so the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
