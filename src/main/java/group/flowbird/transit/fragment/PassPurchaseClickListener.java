/*
 * Dialog button listener that holds a Product and the cart fragment, and on a click hands both to
 * the fragment's static forwardRemoveConfirm.
 */
package group.flowbird.transit.fragment;

import android.content.DialogInterface;

import lordeno.response.model.Product;

public final class PassPurchaseClickListener implements DialogInterface.OnClickListener {
    public final Product product;
    public final TransitTicketBuyPassCartFragment fragment;

    public PassPurchaseClickListener(TransitTicketBuyPassCartFragment transitTicketBuyPassCartFragment, Product product) {
        this.product = product;
        this.fragment = transitTicketBuyPassCartFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index i are passed through unchanged, so the callee decides
        // which button was pressed.
        TransitTicketBuyPassCartFragment.forwardRemoveConfirm(this.product, this.fragment, dialogInterface, i);
    }
}
