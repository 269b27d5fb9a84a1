/*
 * Binds the default_toolbar layout, whose root is a Toolbar holding one required image view. The
 * inflate methods load the layout and pass the root to bind. bind either returns the holder or
 * throws, naming the missing image id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class DefaultToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView imageToolbar;

  private DefaultToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView imageToolbar) {
    this.rootView = rootView;
    this.imageToolbar = imageToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the branch below, so bind always receives the toolbar
    // itself and not the parent.
    View root = inflater.inflate(R.layout.default_toolbar, parent, false);
    // Dereferences parent, so a caller asking to attach must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultToolbarBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be reported.
    int id;
    // With a single lookup, this block either returns or falls through to the error with id set to
    // R.id.image_toolbar.
    missingId: {
      id = R.id.image_toolbar;
      AppCompatImageView imageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageToolbar == null) {
        break missingId;
      }

      // The root is cast to Toolbar, so binding a view of any other type throws ClassCastException
      // after the image is found.
      return new DefaultToolbarBinding((Toolbar) rootView, imageToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
