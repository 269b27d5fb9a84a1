/*
 * Binds the invoice settings banner layout, whose root is a FrameLayout. inflate builds the tree
 * and passes it to bind, which looks up the single body text view and reuses the root as the
 * container field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AccountInvoiceSettingsBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextView invoiceBannerSettingsBody;

  /**
   * Same object as rootView, since bind casts the root instead of looking up a child.
   */
  @NonNull
  public final FrameLayout invoiceBannerSettingsContainer;

  private AccountInvoiceSettingsBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull MTextView invoiceBannerSettingsBody,
      @NonNull FrameLayout invoiceBannerSettingsContainer) {
    this.rootView = rootView;
    this.invoiceBannerSettingsBody = invoiceBannerSettingsBody;
    this.invoiceBannerSettingsContainer = invoiceBannerSettingsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInvoiceSettingsBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInvoiceSettingsBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_invoice_settings_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInvoiceSettingsBannerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.invoice_banner_settings_body;
      // The only lookup. If it fails, id still holds R.id.invoice_banner_settings_body, and that
      // name ends up in the exception message.
      MTextView invoiceBannerSettingsBody = ViewBindings.findChildViewById(rootView, id);
      if (invoiceBannerSettingsBody == null) {
        break missingId;
      }

      // Assigned after the body lookup, so a root that is not a FrameLayout fails here only once
      // the body has been found; otherwise the missing-view exception comes first.
      FrameLayout invoiceBannerSettingsContainer = (FrameLayout) rootView;

      return new AccountInvoiceSettingsBannerViewBinding((FrameLayout) rootView,
          invoiceBannerSettingsBody, invoiceBannerSettingsContainer);
    }
    // Reached only through the break above, so the reported name is always the body's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
