/*
 * Binds the FPS search form layout. inflate builds the tree, and bind resolves the city and
 * country pickers with their input layouts, the FPS number and vehicle input fields, and the
 * included header, toolbar and floating bottom button. Included layouts are found as plain views
 * and passed to their own binding's bind. The result is either fully populated or never created,
 * because bind throws on the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.FineCountryPickInputEditText;
import group.flowbird.mpp.views.viewFields.FinePickInputEditText;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class FpsSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The picker edit text and its MTextInputLayout wrapper have separate ids and separate fields;
   * the country picker below is split the same way.
   */
  @NonNull
  public final FinePickInputEditText cityPickInputField;

  @NonNull
  public final MTextInputLayout cityPickInputFieldLayout;

  @NonNull
  public final FineCountryPickInputEditText countryPickInputField;

  @NonNull
  public final MTextInputLayout countryPickInputFieldLayout;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  /**
   * For the FPS number and vehicle fields only the input layouts are bound; no separate edit text
   * ids are looked up for them.
   */
  @NonNull
  public final MTextInputLayout fpsNumberTextInputField;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextInputLayout vehicleTextInputField;

  private FpsSearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FinePickInputEditText cityPickInputField,
      @NonNull MTextInputLayout cityPickInputFieldLayout,
      @NonNull FineCountryPickInputEditText countryPickInputField,
      @NonNull MTextInputLayout countryPickInputFieldLayout,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MTextInputLayout fpsNumberTextInputField, @NonNull HeaderBinding headerTextView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextInputLayout vehicleTextInputField) {
    this.rootView = rootView;
    this.cityPickInputField = cityPickInputField;
    this.cityPickInputFieldLayout = cityPickInputFieldLayout;
    this.countryPickInputField = countryPickInputField;
    this.countryPickInputFieldLayout = countryPickInputFieldLayout;
    this.floatingBottomButton = floatingBottomButton;
    this.fpsNumberTextInputField = fpsNumberTextInputField;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
    this.vehicleTextInputField = vehicleTextInputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpsSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpsSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the layout root. Attaching happens below only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fps_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpsSearchFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.cityPickInputField;
      // The lookup order decides which id is reported when several are missing: the earliest in
      // this sequence wins.
      FinePickInputEditText cityPickInputField = ViewBindings.findChildViewById(rootView, id);
      if (cityPickInputField == null) {
        break missingId;
      }

      id = R.id.cityPickInputFieldLayout;
      MTextInputLayout cityPickInputFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityPickInputFieldLayout == null) {
        break missingId;
      }

      id = R.id.countryPickInputField;
      FineCountryPickInputEditText countryPickInputField = ViewBindings.findChildViewById(rootView, id);
      if (countryPickInputField == null) {
        break missingId;
      }

      id = R.id.countryPickInputFieldLayout;
      MTextInputLayout countryPickInputFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryPickInputFieldLayout == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The nested bind only null-checks the found view and casts it to MButton.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.fpsNumberTextInputField;
      MTextInputLayout fpsNumberTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (fpsNumberTextInputField == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      // Looked up as a plain View because the header is an included layout whose typed binding is
      // built on the next line.
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.vehicleTextInputField;
      MTextInputLayout vehicleTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTextInputField == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a mismatch throws ClassCastException
      // here, even after every lookup has passed.
      return new FpsSearchFragmentBinding((RelativeLayout) rootView, cityPickInputField,
          cityPickInputFieldLayout, countryPickInputField, countryPickInputFieldLayout,
          binding_floatingBottomButton, fpsNumberTextInputField, binding_headerTextView,
          binding_toolbar, vehicleTextInputField);
    }
    // Reached only by a break. getResourceName turns the failed id into its full resource name for
    // the message, and the NullPointerException ends binding without returning a partial object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
