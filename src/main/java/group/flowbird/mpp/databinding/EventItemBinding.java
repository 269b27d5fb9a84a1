/*
 * Gives typed handles to the nine named children of the event_item layout: a header LinearLayout
 * with a header text, a content LinearLayout, time, name and place labels, a chevron and two
 * divider views. Both inflate overloads end in bind, which searches the tree for each id in a
 * fixed order and returns a binding only after all nine are found. The first absent id aborts with
 * a NullPointerException carrying its resource name. The binding keeps only these references and
 * the LinearLayout root.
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

public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final LinearLayout contentRoot;

  /**
   * Typed as plain View, so callers get only View methods for both dividers.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final MTextView evenTime;

  @NonNull
  public final LinearLayout eventHeader;

  @NonNull
  public final MTextView eventName;

  @NonNull
  public final MTextView eventPlace;

  @NonNull
  public final MTextView headerText;

  /**
   * Only bind calls this, and it does so after every lookup passed its null check, so each field
   * is non-null once constructed.
   */
  private EventItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView chevron,
      @NonNull LinearLayout contentRoot, @NonNull View divider, @NonNull View dividerVertical,
      @NonNull MTextView evenTime, @NonNull LinearLayout eventHeader,
      @NonNull MTextView eventName, @NonNull MTextView eventPlace, @NonNull MTextView headerText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.contentRoot = contentRoot;
    this.divider = divider;
    this.dividerVertical = dividerVertical;
    this.evenTime = evenTime;
    this.eventHeader = eventHeader;
    this.eventName = eventName;
    this.eventPlace = eventPlace;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root, not parent, while parent still
    // supplies layout params; attaching is done by addView only when requested.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing: a tree lacking both
    // divider and header_text reports divider.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.content_root;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.even_time;
      MTextView evenTime = ViewBindings.findChildViewById(rootView, id);
      if (evenTime == null) {
        break missingId;
      }

      id = R.id.event_header;
      LinearLayout eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }

      id = R.id.event_name;
      MTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.event_place;
      MTextView eventPlace = ViewBindings.findChildViewById(rootView, id);
      if (eventPlace == null) {
        break missingId;
      }

      id = R.id.header_text;
      MTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new EventItemBinding((LinearLayout) rootView, chevron, contentRoot, divider,
          dividerVertical, evenTime, eventHeader, eventName, eventPlace, headerText);
    }
    // Resolves id to its resource name; id can only be one of the nine looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
