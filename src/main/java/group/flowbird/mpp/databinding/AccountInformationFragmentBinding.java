/*
 * Binds the account information screen's layout to typed fields. inflate builds the tree from
 * R.layout.account_information_fragment, optionally attaches it to a parent, and hands it to bind.
 * bind finds each required child by id and passes the views to the private constructor. The root
 * also serves as the container field, and the divider and toolbar children are wrapped in their
 * own nested bindings. bind checks ids in a fixed order and stops at the first one it cannot find
 * by throwing a NullPointerException naming that id, so a returned instance has every field set.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.InformationItemView;

/**
 * A view binding class for the account information fragment layout
 */
public final class AccountInformationFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same object here and in container, so the two references
   * are always identical.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root layout of the account information fragment
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MButton deleteAccount;

  /**
   * Each divider field holds the binding that DividerBinding.bind produces from the child under
   * the matching divider id, not the raw View. The four are looked up in order, divider_1 through
   * divider_4.
   */
  @NonNull
  public final DividerBinding divider1;

  @NonNull
  public final DividerBinding divider2;

  @NonNull
  public final DividerBinding divider3;

  @NonNull
  public final DividerBinding divider4;

  @NonNull
  public final MTextView headerTextView;

  /**
   * A {@link InformationItemView} item for user's email
   */
  @NonNull
  public final InformationItemView itemInfoEmail;

  @NonNull
  public final InformationItemView itemInfoPCardNumber;

  @NonNull
  public final InformationItemView itemInfoPassword;

  /**
   * A {@link InformationItemView} item for user's personal information
   */
  @NonNull
  public final InformationItemView itemInfoPersonal;

  /**
   * A {@link InformationItemView} item for user's phone number
   */
  @NonNull
  public final InformationItemView itemInfoPhone;

  @NonNull
  public final InformationItemView itemInfoSocialNetwork;

  @NonNull
  public final LinearLayout loginCredentialsLayout;

  /**
   * Wraps the child found under R.id.toolbar via DefaultToolbarBinding.bind, giving access to that
   * included layout's own views.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvLoginCredentials;

  @NonNull
  public final MTextView tvUserDetail;

  @NonNull
  public final LinearLayout userDetailContainer;

  @NonNull
  public final LinearLayout userDetailLayout;

  private AccountInformationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MButton deleteAccount,
      @NonNull DividerBinding divider1, @NonNull DividerBinding divider2,
      @NonNull DividerBinding divider3, @NonNull DividerBinding divider4,
      @NonNull MTextView headerTextView, @NonNull InformationItemView itemInfoEmail,
      @NonNull InformationItemView itemInfoPCardNumber,
      @NonNull InformationItemView itemInfoPassword,
      @NonNull InformationItemView itemInfoPersonal, @NonNull InformationItemView itemInfoPhone,
      @NonNull InformationItemView itemInfoSocialNetwork,
      @NonNull LinearLayout loginCredentialsLayout, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView tvLoginCredentials, @NonNull MTextView tvUserDetail,
      @NonNull LinearLayout userDetailContainer, @NonNull LinearLayout userDetailLayout) {
    this.rootView = rootView;
    this.container = container;
    this.deleteAccount = deleteAccount;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.headerTextView = headerTextView;
    this.itemInfoEmail = itemInfoEmail;
    this.itemInfoPCardNumber = itemInfoPCardNumber;
    this.itemInfoPassword = itemInfoPassword;
    this.itemInfoPersonal = itemInfoPersonal;
    this.itemInfoPhone = itemInfoPhone;
    this.itemInfoSocialNetwork = itemInfoSocialNetwork;
    this.loginCredentialsLayout = loginCredentialsLayout;
    this.toolbar = toolbar;
    this.tvLoginCredentials = tvLoginCredentials;
    this.tvUserDetail = tvUserDetail;
    this.userDetailContainer = userDetailContainer;
    this.userDetailLayout = userDetailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit parent while
    // leaving the view detached. Attaching is done separately below, so bind always receives the
    // bare root.
    View root = inflater.inflate(R.layout.account_information_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInformationFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from rootView itself rather than looked up, so container and getRoot() refer to one
      // view. The cast runs before any lookup, so a wrongly typed root fails here first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.delete_account;
      // findChildViewById searches below rootView and returns the match as the assigned type. A
      // view of another class under this id would therefore fail with a ClassCastException rather
      // than yield null.
      MButton deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        // Leaving the block keeps id at R.id.delete_account, which the code after the block turns
        // into the error message; no later lookups run.
        break missingId;
      }

      id = R.id.divider_1;
      View divider1;
      divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      DividerBinding binding_divider1 = DividerBinding.bind(divider1);

      id = R.id.divider_2;
      View divider2;
      divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      DividerBinding binding_divider2 = DividerBinding.bind(divider2);

      id = R.id.divider_3;
      View divider3;
      divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }
      DividerBinding binding_divider3 = DividerBinding.bind(divider3);

      id = R.id.divider_4;
      View divider4;
      divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }
      DividerBinding binding_divider4 = DividerBinding.bind(divider4);

      id = R.id.header_text_view;
      MTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.item_info_email;
      InformationItemView itemInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoEmail == null) {
        break missingId;
      }

      id = R.id.item_info_p_card_number;
      InformationItemView itemInfoPCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPCardNumber == null) {
        break missingId;
      }

      id = R.id.item_info_password;
      InformationItemView itemInfoPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPassword == null) {
        break missingId;
      }

      id = R.id.item_info_personal;
      InformationItemView itemInfoPersonal = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPersonal == null) {
        break missingId;
      }

      id = R.id.item_info_phone;
      InformationItemView itemInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPhone == null) {
        break missingId;
      }

      id = R.id.item_info_social_network;
      InformationItemView itemInfoSocialNetwork = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoSocialNetwork == null) {
        break missingId;
      }

      id = R.id.login_credentials_layout;
      LinearLayout loginCredentialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginCredentialsLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tv_login_credentials;
      MTextView tvLoginCredentials = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCredentials == null) {
        break missingId;
      }

      id = R.id.tv_user_detail;
      MTextView tvUserDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDetail == null) {
        break missingId;
      }

      id = R.id.user_detail_container;
      LinearLayout userDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailContainer == null) {
        break missingId;
      }

      id = R.id.user_detail_layout;
      LinearLayout userDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDetailLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups above found their views. The root is cast again
      // here, which cannot fail because the same cast already succeeded for container.
      return new AccountInformationFragmentBinding((LinearLayout) rootView, container,
          deleteAccount, binding_divider1, binding_divider2, binding_divider3, binding_divider4,
          headerTextView, itemInfoEmail, itemInfoPCardNumber, itemInfoPassword, itemInfoPersonal,
          itemInfoPhone, itemInfoSocialNetwork, loginCredentialsLayout, binding_toolbar,
          tvLoginCredentials, tvUserDetail, userDetailContainer, userDetailLayout);
    }
    // Runs only after a break, with id holding the first view not found. getResourceName turns the
    // integer into a readable name of the form package:id/entry, so a missing toolbar reports a
    // name ending in id/toolbar. If several views are missing, only the earliest in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
