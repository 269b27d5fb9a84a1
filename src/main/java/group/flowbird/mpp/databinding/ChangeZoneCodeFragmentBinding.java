/*
 * Binds the change zone code screen, whose ConstraintLayout root holds an edit text, an info
 * image, a LinearLayout and three included layouts (bottom button, header, toolbar). bind walks
 * the six ids in a fixed order. For each include it finds the included root View and wraps it in
 * that layout's own binding class, so those fields expose nested bindings rather than raw views.
 * Any missing id stops the walk and the exception names it; inflate always routes through bind, so
 * construction fails rather than leaving a null field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

/**
 * A view binding class that refers the views defined in
 * change_zone_code_fragment.xml layout resource
 */
public final class ChangeZoneCodeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included bottom button layout, built from the view with id
   * buttonWithBackground.
   */
  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final AppCompatImageView info;

  /**
   * Nested binding for the included toolbar; the toolbar's own views are reached through this
   * object.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MEditText zoneCodeEditText;

  @NonNull
  public final LinearLayout zoneCodeRoot;

  private ChangeZoneCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomButtonBinding buttonWithBackground, @NonNull HeaderBinding header,
      @NonNull AppCompatImageView info, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MEditText zoneCodeEditText, @NonNull LinearLayout zoneCodeRoot) {
    this.rootView = rootView;
    this.buttonWithBackground = buttonWithBackground;
    this.header = header;
    this.info = info;
    this.toolbar = toolbar;
    this.zoneCodeEditText = zoneCodeEditText;
    this.zoneCodeRoot = zoneCodeRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeZoneCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeZoneCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here; adding the root happens below.
    View root = inflater.inflate(R.layout.change_zone_code_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeZoneCodeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.buttonWithBackground;
      // An include is looked up as a plain View, since its root type belongs to the included
      // layout.
      View buttonWithBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so this binding is built even
      // if a later id turns out to be missing.
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.info;
      AppCompatImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.zoneCodeEditText;
      MEditText zoneCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (zoneCodeEditText == null) {
        break missingId;
      }

      id = R.id.zoneCodeRoot;
      LinearLayout zoneCodeRoot = ViewBindings.findChildViewById(rootView, id);
      if (zoneCodeRoot == null) {
        break missingId;
      }

      // The argument order must follow the constructor signature; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ChangeZoneCodeFragmentBinding((ConstraintLayout) rootView, binding_buttonWithBackground,
          binding_header, info, binding_toolbar, zoneCodeEditText, zoneCodeRoot);
    }
    // If only zoneCodeRoot is absent, all five earlier lookups succeed, id is R.id.zoneCodeRoot
    // here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
