/*
 * Binds the views of the fragment_addons layout to typed fields so callers reach them without
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind. Bind
 * looks up each required child by id, wraps the three included layouts in their own binding
 * classes and keeps the RecyclerView as found. The first child not found ends bind with a
 * NullPointerException naming its id. The root must be a LinearLayout, since bind casts it to one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class FragmentAddonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included layout found under buttonWithBackground; callers reach its inner views
   * through this nested binding's fields.
   */
  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FragmentAddonsBinding(@NonNull LinearLayout rootView,
      @NonNull BottomButtonBinding buttonWithBackground, @NonNull HeaderBinding headerTextView,
      @NonNull RecyclerView recyclerView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonWithBackground = buttonWithBackground;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters; the caller adds getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent, while a non-null parent still supplies layout parameters;
    // attachToParent true therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.buttonWithBackground;
      View buttonWithBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new FragmentAddonsBinding((LinearLayout) rootView, binding_buttonWithBackground,
          binding_headerTextView, recyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
