/*
 * Wraps item_account_setup_step_bar, a LinearLayout step with two divider Views, an icon and a
 * text. bind looks up the four children in order and builds the binding only if all exist. The
 * dividers are typed as plain View, so any view class with those ids satisfies the lookup.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemAccountSetupStepBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemDivider1;

  @NonNull
  public final View itemDivider2;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final MTextView itemText;

  /**
   * Private; reached only from bind, after every lookup returned non-null.
   */
  private ItemAccountSetupStepBarBinding(@NonNull LinearLayout rootView,
      @NonNull View itemDivider1, @NonNull View itemDivider2,
      @NonNull AppCompatImageView itemIcon, @NonNull MTextView itemText) {
    this.rootView = rootView;
    this.itemDivider1 = itemDivider1;
    this.itemDivider2 = itemDivider2;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind always gets this layout's root; parent, if given, only shapes
    // the layout parameters until the root is added below.
    View root = inflater.inflate(R.layout.item_account_setup_step_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSetupStepBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id last looked up.
    int id;
    missingId: {
      // itemDivider1 is checked first, so if neither divider exists the message names
      // itemDivider1.
      id = R.id.itemDivider1;
      View itemDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider1 == null) {
        break missingId;
      }

      id = R.id.itemDivider2;
      View itemDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider2 == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      AppCompatImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemText;
      MTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type gives
      // ClassCastException rather than the missing-view message.
      return new ItemAccountSetupStepBarBinding((LinearLayout) rootView, itemDivider1, itemDivider2,
          itemIcon, itemText);
    }
    // With only itemText absent, id is left at itemText's id, and the message is "Missing required
    // view with ID: " followed by that id's package:id/itemText name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
