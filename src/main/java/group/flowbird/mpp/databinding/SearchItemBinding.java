/*
 * Binds the search_item layout to typed fields: inflate builds the view tree and hands its root to
 * bind, which looks up the icon and the two MTextView children by ID. A missing child stops bind
 * with a NullPointerException naming that ID, so a caller gets either every field filled or no
 * binding at all.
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

public final class SearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView mainText;

  @NonNull
  public final MTextView subText;

  private SearchItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull MTextView mainText, @NonNull MTextView subText) {
    this.rootView = rootView;
    this.icon = icon;
    this.mainText = mainText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build fitting layout params; attaching is left to the
    // explicit addView below, which throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // The ID of the first missing view is kept so it can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the absent view; e.g. if
    // main_text is absent, the icon lookup passes, id becomes R.id.main_text and the message ends
    // with id/main_text.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main_text;
      MTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      MTextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SearchItemBinding((LinearLayout) rootView, icon, mainText, subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
