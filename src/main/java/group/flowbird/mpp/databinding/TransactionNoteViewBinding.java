/*
 * Binds transaction_note_view, a LinearLayout holding two MTextView children, tv_note and
 * tv_note_action. The inflate overloads build the tree and pass it to bind. bind finds tv_note and
 * then tv_note_action beneath the root, and constructs the binding only if both exist.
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

public final class TransactionNoteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView tvNote;

  @NonNull
  public final MTextView tvNoteAction;

  private TransactionNoteViewBinding(@NonNull LinearLayout rootView, @NonNull MTextView tvNote,
      @NonNull MTextView tvNoteAction) {
    this.rootView = rootView;
    this.tvNote = tvNote;
    this.tvNoteAction = tvNoteAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag fixed at false and attaches afterwards, so bind runs on the
    // same root either way. The returned binding's getRoot is the view that was added.
    View root = inflater.inflate(R.layout.transaction_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionNoteViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in order and id is reassigned before each one, so if both views were missing
      // the exception would name tv_note, the first one checked.
      id = R.id.tv_note;
      MTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_note_action;
      MTextView tvNoteAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteAction == null) {
        break missingId;
      }

      return new TransactionNoteViewBinding((LinearLayout) rootView, tvNote, tvNoteAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
