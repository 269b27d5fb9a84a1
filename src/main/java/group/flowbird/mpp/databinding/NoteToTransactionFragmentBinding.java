/*
 * Binds the note_to_transaction_fragment screen: a RelativeLayout root with a header, two bottom
 * buttons for delete and done, a text input and a toolbar. inflate creates the tree and calls
 * bind. bind looks up five children in order, wraps the four included layouts in their binding
 * classes, and builds the instance only if all are found. Both buttons share BottomButtonBinding
 * and are told apart only by their field and ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class NoteToTransactionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * The delete and done buttons use the same BottomButtonBinding type, so callers must pick the
   * right field; swapping them still compiles.
   */
  @NonNull
  public final BottomButtonBinding noteEditDeleteButton;

  @NonNull
  public final BottomButtonBinding noteEditDoneButton;

  @NonNull
  public final MTextInputLayout noteTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private NoteToTransactionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBinding headerTextView,
      @NonNull BottomButtonBinding noteEditDeleteButton,
      @NonNull BottomButtonBinding noteEditDoneButton,
      @NonNull MTextInputLayout noteTextInputField, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.noteEditDeleteButton = noteEditDeleteButton;
    this.noteEditDoneButton = noteEditDoneButton;
    this.noteTextInputField = noteTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteToTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteToTransactionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached below only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.note_to_transaction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteToTransactionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on any null result the break leaves it naming that
    // view; with the header and delete button present but the done button absent, the message
    // reports note_edit_done_button.
    missingId: {
      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.note_edit_delete_button;
      View noteEditDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteEditDeleteButton == null) {
        break missingId;
      }
      BottomButtonBinding binding_noteEditDeleteButton = BottomButtonBinding.bind(noteEditDeleteButton);

      id = R.id.note_edit_done_button;
      View noteEditDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (noteEditDoneButton == null) {
        break missingId;
      }
      BottomButtonBinding binding_noteEditDoneButton = BottomButtonBinding.bind(noteEditDoneButton);

      // The text input is a direct view rather than an included layout, so it is used as found,
      // with no nested bind call.
      id = R.id.note_text_input_field;
      MTextInputLayout noteTextInputField = ViewBindings.findChildViewById(rootView, id);
      if (noteTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new NoteToTransactionFragmentBinding((RelativeLayout) rootView, binding_headerTextView,
          binding_noteEditDeleteButton, binding_noteEditDoneButton, noteTextInputField,
          binding_toolbar);
    }
    // getResourceName can itself throw Resources.NotFoundException if the ID has no name in the
    // current resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
