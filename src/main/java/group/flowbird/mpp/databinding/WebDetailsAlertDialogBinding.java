/*
 * Inflates or binds the web_details_alert_dialog layout and exposes its image icon, MTextView
 * title and HandleNoTouchWebView beneath a LinearLayout root. Both inflate overloads end in bind,
 * which resolves the three children by ID in a fixed order. It constructs the holder only after
 * all are found, so every field of a returned binding is set.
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
import group.flowbird.mpp.map.HandleNoTouchWebView;
import group.flowbird.mpp.translation.model.MTextView;

public final class WebDetailsAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView title;

  @NonNull
  public final HandleNoTouchWebView webView;

  private WebDetailsAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull MTextView title,
      @NonNull HandleNoTouchWebView webView) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebDetailsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebDetailsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout params matching that
    // parent. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.web_details_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebDetailsAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so if, say, the title is absent, the break leaves
    // R.id.title in id and the message names it. Icon is checked first, so when several views are
    // missing, only the earliest is reported.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      HandleNoTouchWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebDetailsAlertDialogBinding((LinearLayout) rootView, icon, title, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
