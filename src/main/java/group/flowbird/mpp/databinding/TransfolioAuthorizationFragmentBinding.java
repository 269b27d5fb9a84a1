/*
 * Binds transfolio_authorization_fragment, a LinearLayout whose three children are each exposed as
 * a binding of their own rather than as a raw view. bind finds each child view by ID and
 * immediately hands it to the matching binding class's bind. So each nested binding is built
 * before the next outer lookup runs. inflate builds the tree and goes through the same bind.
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

public final class TransfolioAuthorizationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding built over the child found at R.id.toolbar, giving typed access to the views inside
   * it.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final LoginHeaderServiceBinding transitLoginHeaderService;

  @NonNull
  public final TransfolioBodyServicesBinding transitTransfolioBodyService;

  private TransfolioAuthorizationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultToolbarBinding toolbar,
      @NonNull LoginHeaderServiceBinding transitLoginHeaderService,
      @NonNull TransfolioBodyServicesBinding transitTransfolioBodyService) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.transitLoginHeaderService = transitLoginHeaderService;
    this.transitTransfolioBodyService = transitTransfolioBodyService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransfolioAuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransfolioAuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfolio_authorization_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransfolioAuthorizationFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from DefaultToolbarBinding.bind propagates from here before
      // transit_loginHeaderService is looked up. The missingId block does not catch it.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transit_loginHeaderService;
      View transitLoginHeaderService = ViewBindings.findChildViewById(rootView, id);
      if (transitLoginHeaderService == null) {
        break missingId;
      }
      LoginHeaderServiceBinding binding_transitLoginHeaderService = LoginHeaderServiceBinding.bind(transitLoginHeaderService);

      id = R.id.transit_transfolioBodyService;
      View transitTransfolioBodyService = ViewBindings.findChildViewById(rootView, id);
      if (transitTransfolioBodyService == null) {
        break missingId;
      }
      TransfolioBodyServicesBinding binding_transitTransfolioBodyService = TransfolioBodyServicesBinding.bind(transitTransfolioBodyService);

      return new TransfolioAuthorizationFragmentBinding((LinearLayout) rootView, binding_toolbar,
          binding_transitLoginHeaderService, binding_transitTransfolioBodyService);
    }
    // Only the three outer IDs reach this point. The name comes from the root's Resources, so a
    // missing toolbar is reported by its resource name rather than by the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
