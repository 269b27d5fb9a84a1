/*
 * Wraps the manual zone entry screen's layout so callers get typed references to its nine child
 * views and nested bindings instead of looking each one up by id. A caller either uses inflate,
 * which builds the layout and then calls bind on its root, or hands an existing root straight to
 * bind. bind looks up each child in a fixed order and builds the instance once every lookup
 * succeeds; otherwise it throws, naming the first id it could not find. Every reference is final,
 * so the object describes the view tree as it stood at bind time.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.views.viewFields.DetailField;

public final class ManualZoneEnterFragmentBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts whatever view it receives to LinearLayout, so
   * a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailField countryZoneItem;

  /**
   * Binding of an included layout, built by DividerBinding.bind on the child found under
   * dividerZoneCode, so that layout's own children are reached through this object rather than
   * directly.
   */
  @NonNull
  public final DividerBinding dividerZoneCode;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DetailField locationZoneItem;

  @NonNull
  public final LinearLayout manualZoneContainer;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MEditText zoneCodeEditText;

  @NonNull
  public final AppCompatImageView zoneCodeInfo;

  private ManualZoneEnterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DetailField countryZoneItem, @NonNull DividerBinding dividerZoneCode,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull DetailField locationZoneItem,
      @NonNull LinearLayout manualZoneContainer, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MEditText zoneCodeEditText, @NonNull AppCompatImageView zoneCodeInfo) {
    this.rootView = rootView;
    this.countryZoneItem = countryZoneItem;
    this.dividerZoneCode = dividerZoneCode;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.locationZoneItem = locationZoneItem;
    this.manualZoneContainer = manualZoneContainer;
    this.toolbar = toolbar;
    this.zoneCodeEditText = zoneCodeEditText;
    this.zoneCodeInfo = zoneCodeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ManualZoneEnterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualZoneEnterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params here, and
    // the explicit addView below does the attaching. When attachToParent is true, parent must be
    // non-null for that call.
    View root = inflater.inflate(R.layout.manual_zone_enter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualZoneEnterFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after any break, it still holds the id whose
    // lookup just failed and the message below can name it.
    int id;
    missingId: {
      id = R.id.countryZoneItem;
      DetailField countryZoneItem = ViewBindings.findChildViewById(rootView, id);
      if (countryZoneItem == null) {
        break missingId;
      }

      id = R.id.dividerZoneCode;
      View dividerZoneCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerZoneCode == null) {
        break missingId;
      }
      // The included layout is bound on its own, and that nested bind can throw in turn if one of
      // its required views is absent.
      DividerBinding binding_dividerZoneCode = DividerBinding.bind(dividerZoneCode);

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.locationZoneItem;
      DetailField locationZoneItem = ViewBindings.findChildViewById(rootView, id);
      if (locationZoneItem == null) {
        break missingId;
      }

      id = R.id.manualZoneContainer;
      LinearLayout manualZoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualZoneContainer == null) {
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

      id = R.id.zoneCodeInfo;
      AppCompatImageView zoneCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (zoneCodeInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups and the three nested binds succeeded, so no constructor
      // argument is null.
      return new ManualZoneEnterFragmentBinding((LinearLayout) rootView, countryZoneItem,
          binding_dividerZoneCode, binding_floatingBottomButton, binding_headerTextView,
          locationZoneItem, manualZoneContainer, binding_toolbar, zoneCodeEditText, zoneCodeInfo);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing
    // zoneCodeInfo, the last lookup, yields a message ending in :id/zoneCodeInfo. Because lookups
    // run in order and stop at the first break, only one absent view is reported even if several
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
