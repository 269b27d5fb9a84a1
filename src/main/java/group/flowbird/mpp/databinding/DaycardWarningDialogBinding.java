/*
 * Binds the daycard_warning_dialog layout, exposing its logo image and three text views under a
 * RelativeLayout root. Inflation loads the layout, optionally attaches it to a parent, and then
 * calls bind. bind resolves the four children in a fixed order and either returns a complete
 * holder or throws, naming the first id it could not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class DaycardWarningDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogoDialog;

  @NonNull
  public final MTextView tvDialogMessage;

  @NonNull
  public final MTextView tvDialogSecondMessage;

  @NonNull
  public final MTextView tvDialogTile;

  private DaycardWarningDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivLogoDialog, @NonNull MTextView tvDialogMessage,
      @NonNull MTextView tvDialogSecondMessage, @NonNull MTextView tvDialogTile) {
    this.rootView = rootView;
    this.ivLogoDialog = ivLogoDialog;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogSecondMessage = tvDialogSecondMessage;
    this.tvDialogTile = tvDialogTile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaycardWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaycardWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that the parent only supplies layout params here and
    // the returned root stays the dialog's own top view.
    View root = inflater.inflate(R.layout.daycard_warning_dialog, parent, false);
    // When this is true, parent must be non-null, since it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaycardWarningDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks to the code after this block with id naming that view; if
    // tv_dialogSecondMessage is missing, the logo and first message were found, but tv_dialog_tile
    // is never searched.
    missingId: {
      id = R.id.iv_logoDialog;
      AppCompatImageView ivLogoDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoDialog == null) {
        break missingId;
      }

      id = R.id.tv_dialogMessage;
      MTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialogSecondMessage;
      MTextView tvDialogSecondMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSecondMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tile;
      MTextView tvDialogTile = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTile == null) {
        break missingId;
      }

      // Only reached when all four views exist; the root must be a RelativeLayout or the cast
      // throws.
      return new DaycardWarningDialogBinding((RelativeLayout) rootView, ivLogoDialog,
          tvDialogMessage, tvDialogSecondMessage, tvDialogTile);
    }
    // The numeric id is mapped back to its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
