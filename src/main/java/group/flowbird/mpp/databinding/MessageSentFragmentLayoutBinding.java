/*
 * Gives typed access to a message-sent screen: a button that opens the mail app, a nested floating
 * bottom button binding, three images, a content container and five text views under a
 * RelativeLayout root. A caller uses inflate, which builds the layout and calls bind on its root,
 * or calls bind on a root it already has. bind resolves the eleven children one by one in a fixed
 * order, binding the included bottom button layout when it reaches it, and builds the instance
 * only if all succeed. On the first failed lookup it throws, naming that view's id, so a layout
 * change that drops or renames any of these views fails at bind time rather than later on use.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class MessageSentFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton btnOpenMailApp;

  /**
   * Nested binding of an included layout; the bottom button's own views are reached through this
   * object.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final AppCompatImageView ivBackHeader;

  @NonNull
  public final AppCompatImageView ivMessageSentLogo;

  /**
   * The content container is kept along with the views inside it, so the block can be shown,
   * hidden or laid out as a whole.
   */
  @NonNull
  public final LinearLayout lnlContent;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MTextView tvBodyMessageBelow;

  @NonNull
  public final MTextView tvBodyMessageSent;

  @NonNull
  public final MTextView tvBottomMessageSent;

  @NonNull
  public final MTextView tvResendMessage;

  @NonNull
  public final MTextView tvTitleMessageSent;

  private MessageSentFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton btnOpenMailApp, @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull AppCompatImageView ivBackHeader, @NonNull AppCompatImageView ivMessageSentLogo,
      @NonNull LinearLayout lnlContent, @NonNull AppCompatImageView logo,
      @NonNull MTextView tvBodyMessageBelow, @NonNull MTextView tvBodyMessageSent,
      @NonNull MTextView tvBottomMessageSent, @NonNull MTextView tvResendMessage,
      @NonNull MTextView tvTitleMessageSent) {
    this.rootView = rootView;
    this.btnOpenMailApp = btnOpenMailApp;
    this.floatingBottomButton = floatingBottomButton;
    this.ivBackHeader = ivBackHeader;
    this.ivMessageSentLogo = ivMessageSentLogo;
    this.lnlContent = lnlContent;
    this.logo = logo;
    this.tvBodyMessageBelow = tvBodyMessageBelow;
    this.tvBodyMessageSent = tvBodyMessageSent;
    this.tvBottomMessageSent = tvBottomMessageSent;
    this.tvResendMessage = tvResendMessage;
    this.tvTitleMessageSent = tvTitleMessageSent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSentFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only gives layout params, and the addView below attaches
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.message_sent_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSentFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, and a failed lookup breaks out of the labelled
    // block with id still set, so the code after the block always knows which view was missing.
    missingId: {
      id = R.id.btnOpenMailApp;
      MButton btnOpenMailApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMailApp == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The included layout is bound immediately, so a missing view inside it throws from
      // FloatingBottomButtonBinding.bind before the image and text lookups below run.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.ivBackHeader;
      AppCompatImageView ivBackHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivBackHeader == null) {
        break missingId;
      }

      id = R.id.ivMessageSentLogo;
      AppCompatImageView ivMessageSentLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageSentLogo == null) {
        break missingId;
      }

      id = R.id.lnlContent;
      LinearLayout lnlContent = ViewBindings.findChildViewById(rootView, id);
      if (lnlContent == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The five text views are checked in order after the images, so if, say, both
      // tvBodyMessageBelow and tvTitleMessageSent are missing, only tvBodyMessageBelow is
      // reported.
      id = R.id.tvBodyMessageBelow;
      MTextView tvBodyMessageBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyMessageBelow == null) {
        break missingId;
      }

      id = R.id.tvBodyMessageSent;
      MTextView tvBodyMessageSent = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyMessageSent == null) {
        break missingId;
      }

      id = R.id.tvBottomMessageSent;
      MTextView tvBottomMessageSent = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMessageSent == null) {
        break missingId;
      }

      id = R.id.tvResendMessage;
      MTextView tvResendMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvResendMessage == null) {
        break missingId;
      }

      id = R.id.tvTitleMessageSent;
      MTextView tvTitleMessageSent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessageSent == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested bind succeeded; the cast requires the root
      // to be a RelativeLayout and throws ClassCastException otherwise.
      return new MessageSentFragmentLayoutBinding((RelativeLayout) rootView, btnOpenMailApp,
          binding_floatingBottomButton, ivBackHeader, ivMessageSentLogo, lnlContent, logo,
          tvBodyMessageBelow, tvBodyMessageSent, tvBottomMessageSent, tvResendMessage,
          tvTitleMessageSent);
    }
    // getResourceName formats the failed id as package:type/entry; for example, a missing
    // tvResendMessage yields a message ending in id/tvResendMessage, thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
