/*
 * Binds the eula layout's LinearLayout root and four children, an accept MButton, a WebView, a
 * HeaderToolbar and a ProgressBar, into public final fields, with the root exposed a second time
 * as container. Both inflate overloads build the tree and pass it to bind. bind looks up each
 * child by id in a fixed order and builds the binding only if every lookup succeeds; otherwise it
 * throws, naming the first absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.HeaderToolbar;

public final class EulaBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final MButton acceptButton;

  @NonNull public final WebView cguWebView;

  @NonNull public final LinearLayout container;

  @NonNull public final HeaderToolbar headerToolbar;

  @NonNull public final ProgressBar progressBar;

  /**
   * Private, so every instance comes from bind after all lookups have returned non-null views.
   */
  private EulaBinding(@NonNull LinearLayout rootView, @NonNull MButton acceptButton,
      @NonNull WebView cguWebView, @NonNull LinearLayout container,
      @NonNull HeaderToolbar headerToolbar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.cguWebView = cguWebView;
    this.container = container;
    this.headerToolbar = headerToolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EulaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.eula, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EulaBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accept_button;
      MButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cgu_web_view;
      WebView cguWebView = ViewBindings.findChildViewById(rootView, id);
      if (cguWebView == null) {
        break missingId;
      }

      // The root layout itself serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.header_toolbar;
      HeaderToolbar headerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (headerToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new EulaBinding((LinearLayout) rootView, acceptButton, cguWebView, container,
          headerToolbar, progressBar);
    }
    // Example: if cgu_web_view is absent, id still holds R.id.cgu_web_view, and the message ends
    // with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
