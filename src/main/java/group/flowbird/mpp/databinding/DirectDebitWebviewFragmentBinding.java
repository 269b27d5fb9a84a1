/*
 * Binds the direct_debit_webview_fragment layout, a LinearLayout holding a LocaleSafeWebView and
 * an included toolbar layout. bind finds the web view and the toolbar include's root by id, wraps
 * the toolbar root in DefaultToolbarBinding, and only then builds the binding. A null lookup stops
 * it with a NullPointerException naming the missing id.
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
import group.flowbird.mpp.translation.model.LocaleSafeWebView;

public final class DirectDebitWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LocaleSafeWebView paymentWebView;

  /**
   * Holds the included toolbar's own binding rather than its view.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  private DirectDebitWebviewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LocaleSafeWebView paymentWebView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.paymentWebView = paymentWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. addView below attaches the view when asked, so bind
    // always sees the layout root; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.direct_debit_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitWebviewFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.paymentWebView;
      LocaleSafeWebView paymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions from DefaultToolbarBinding.bind pass straight out of this method.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The LinearLayout cast comes last, after both lookups have succeeded, so a wrong root type
      // is reported only once both children are found.
      return new DirectDebitWebviewFragmentBinding((LinearLayout) rootView, paymentWebView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
