/*
 * Gives typed access to the views of the transit_profile_configuration layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and call bind. bind resolves eight
 * children in turn, wraps the included ticket card and toolbar in nested bindings, and builds the
 * instance only if every lookup succeeded. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.ContainerTitleParameterView;

public final class TransitProfileConfigurationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView btnValidate;

  /**
   * Looked up through a generic lookup whose result is assigned to this type, so a view with this
   * id but a different class fails with ClassCastException in bind.
   */
  @NonNull
  public final ContainerTitleParameterView containerParameters;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  /**
   * A nested binding, not a view, so the card's children are reached through its fields.
   */
  @NonNull
  public final TransitTicketCardBinding layoutTicketToBuy;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final MTextView titleStep;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private TransitProfileConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView btnValidate, @NonNull ContainerTitleParameterView containerParameters,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull TransitTicketCardBinding layoutTicketToBuy, @NonNull ConstraintLayout linearLayout,
      @NonNull MTextView titleStep, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnValidate = btnValidate;
    this.containerParameters = containerParameters;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.linearLayout = linearLayout;
    this.titleStep = titleStep;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitProfileConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static TransitProfileConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_profile_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitProfileConfigurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it holding the missing id, and the
    // lookup order decides which id is reported first.
    missingId: {
      id = R.id.btn_validate;
      MTextView btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.container_parameters;
      ContainerTitleParameterView containerParameters = ViewBindings.findChildViewById(rootView, id);
      if (containerParameters == null) {
        break missingId;
      }

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.layout_ticket_to_buy;
      View layoutTicketToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      // Binding the card here means a missing view inside it surfaces before title_step and
      // toolbar are checked.
      TransitTicketCardBinding binding_layoutTicketToBuy = TransitTicketCardBinding.bind(layoutTicketToBuy);

      id = R.id.linear_layout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title_step;
      MTextView titleStep = ViewBindings.findChildViewById(rootView, id);
      if (titleStep == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new TransitProfileConfigurationBinding((LinearLayout) rootView, btnValidate,
          containerParameters, description, descriptionTitle, binding_layoutTicketToBuy,
          linearLayout, titleStep, binding_toolbar);
    }
    // Builds the message from the resource name of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
