/*
 * Chooses between two click handlers by kind; each receives the fragment, two extra objects and
 * the clicked view. Only kind 0 is matched explicitly, and any other value runs the default
 * branch.
 */
package app.clicks;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;

import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.fragments.account.AddPaymentMethodFragment;
import group.flowbird.mpp.model.directDebit.LegalEntity;

import java.util.List;

public final class ListAndButtonClickListener implements View.OnClickListener {
    public final Object button;
    public final Object data;
    public final Fragment fragment;
    public final int kind;

    public ListAndButtonClickListener(Fragment fragment, Object obj, Object obj2, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.data = obj;
        this.button = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // For kind 0, data must be a List and button an ImageButton, or the casts throw on
                // click.
                JourneysFragment.k((JourneysFragment) this.fragment, (List) this.data, (ImageButton) this.button, view);
                return;
            default:
                // In the default branch the fields named data and button carry an activity and a
                // LegalEntity, so their names do not describe their contents here.
                AddPaymentMethodFragment.handleClick((AddPaymentMethodFragment) this.fragment, (AbstractActivity) this.data, (LegalEntity) this.button, view);
                return;
        }
    }
}
