/*
 * Binds the views of the confirmation_dialog layout, rooted in a ScrollView, to typed final
 * fields. Both inflate overloads inflate the layout and pass its root to bind. bind finds nine
 * children by id in a fixed order and builds the instance through the private constructor only
 * when every one is present. The first absent view raises a NullPointerException that names its
 * resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.TransactionNoteView;

public final class ConfirmationDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to ScrollView, so the layout must keep
   * a ScrollView or subclass as its root or bind fails with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as LinearLayout rather than a button class, so click handling is set on it as on any
   * plain view.
   */
  @NonNull
  public final LinearLayout addBookmarkButton;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final MTextView summaryDetailsText;

  @NonNull
  public final MTextView summaryFeedbackMessage;

  @NonNull
  public final MTextView summaryFeedbackThanks;

  @NonNull
  public final MTextView summaryFeedbackTitle;

  @NonNull
  public final MButton summaryFinishButton;

  /**
   * findChildViewById's result is assigned to this type, so the element under ticket_note_field
   * must be a TransactionNoteView or subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final TransactionNoteView ticketNoteField;

  private ConfirmationDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addBookmarkButton, @NonNull AppCompatImageView iconImageView,
      @NonNull AppCompatImageView logoView, @NonNull MTextView summaryDetailsText,
      @NonNull MTextView summaryFeedbackMessage, @NonNull MTextView summaryFeedbackThanks,
      @NonNull MTextView summaryFeedbackTitle, @NonNull MButton summaryFinishButton,
      @NonNull TransactionNoteView ticketNoteField) {
    this.rootView = rootView;
    this.addBookmarkButton = addBookmarkButton;
    this.iconImageView = iconImageView;
    this.logoView = logoView;
    this.summaryDetailsText = summaryDetailsText;
    this.summaryFeedbackMessage = summaryFeedbackMessage;
    this.summaryFeedbackThanks = summaryFeedbackThanks;
    this.summaryFeedbackTitle = summaryFeedbackTitle;
    this.summaryFinishButton = summaryFinishButton;
    this.ticketNoteField = ticketNoteField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides layout params. The root is attached below
    // by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // First lookup, so if addBookmarkButton is missing no other view is checked and the message
      // names it.
      id = R.id.addBookmarkButton;
      LinearLayout addBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.logo_view;
      AppCompatImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.summary_details_text;
      MTextView summaryDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (summaryDetailsText == null) {
        break missingId;
      }

      id = R.id.summary_feedback_message;
      MTextView summaryFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (summaryFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.summary_feedback_thanks;
      MTextView summaryFeedbackThanks = ViewBindings.findChildViewById(rootView, id);
      if (summaryFeedbackThanks == null) {
        break missingId;
      }

      id = R.id.summary_feedback_title;
      MTextView summaryFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.summary_finish_button;
      MButton summaryFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryFinishButton == null) {
        break missingId;
      }

      // Last lookup; reaching it means every earlier lookup succeeded.
      id = R.id.ticket_note_field;
      TransactionNoteView ticketNoteField = ViewBindings.findChildViewById(rootView, id);
      if (ticketNoteField == null) {
        break missingId;
      }

      // The arguments follow the field declaration order. Several are MTextView, so reordering
      // them still compiles but would store views in the wrong fields.
      return new ConfirmationDialogBinding((ScrollView) rootView, addBookmarkButton,
          iconImageView, logoView, summaryDetailsText, summaryFeedbackMessage,
          summaryFeedbackThanks, summaryFeedbackTitle, summaryFinishButton, ticketNoteField);
    }
    // Only reached through a break, with id naming the failed lookup. For example, a missing
    // summary_finish_button gives a message ending in its resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
