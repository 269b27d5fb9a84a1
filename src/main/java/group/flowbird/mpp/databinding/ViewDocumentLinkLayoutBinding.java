/*
 * Binds view_document_link_layout, a LinearLayout root holding one MTextView label. inflate builds
 * the tree and delegates to bind. bind makes a single lookup and throws NullPointerException
 * naming viewDocumentLinkLabel when the label is absent.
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

public final class ViewDocumentLinkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView viewDocumentLinkLabel;

  private ViewDocumentLinkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView viewDocumentLinkLabel) {
    this.rootView = rootView;
    this.viewDocumentLinkLabel = viewDocumentLinkLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDocumentLinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are built from the root's layout attributes, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDocumentLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the view is added only by addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_document_link_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDocumentLinkLayoutBinding bind(@NonNull View rootView) {
    // The single required child is looked up; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.viewDocumentLinkLabel;
      MTextView viewDocumentLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewDocumentLinkLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of another type, even though
      // the label was found.
      return new ViewDocumentLinkLayoutBinding((LinearLayout) rootView, viewDocumentLinkLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
