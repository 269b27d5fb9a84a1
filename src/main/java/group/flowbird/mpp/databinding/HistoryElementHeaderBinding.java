/*
 * Binds the history_element_header layout, a LinearLayout holding two MTextView views, header and
 * historyElementTotalFares, to typed fields. Both inflate overloads end in bind. bind looks each
 * child up by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class HistoryElementHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView header;

  @NonNull
  public final MTextView historyElementTotalFares;

  private HistoryElementHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView header, @NonNull MTextView historyElementTotalFares) {
    this.rootView = rootView;
    this.header = header;
    this.historyElementTotalFares = historyElementTotalFares;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryElementHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryElementHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent only for layout
    // parameters. Attaching is done separately below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.history_element_header, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryElementHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block. That skips the return and falls
    // through to the error, with id still holding the lookup that failed.
    missingId: {
      id = R.id.header;
      MTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.history_element_total_fares;
      MTextView historyElementTotalFares = ViewBindings.findChildViewById(rootView, id);
      if (historyElementTotalFares == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HistoryElementHeaderBinding((LinearLayout) rootView, header,
          historyElementTotalFares);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
