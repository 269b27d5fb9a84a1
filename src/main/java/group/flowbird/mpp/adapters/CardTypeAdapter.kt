/*
 * Shows card types as a list of logos and reports which one is tapped. The adapter inflates one
 * item layout per holder and gives every holder the same click callback. On bind, it passes the
 * card type at that position to the holder, which loads the logo and sets up the tap.
 */
package group.flowbird.mpp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.utils.paymentAccount.PaymentAccountLogoProvider
import java.util.Locale

@StabilityInferred(parameters = 0)
class CardTypeAdapter(
    val items: List<CardType>,
    val itemClick: (CardType?) -> Unit
) : RecyclerView.Adapter<CardTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.paymentoption_caritem, parent, false)
        return ViewHolder(itemView, itemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindCardType(items[position])
    }

    override fun getItemCount(): Int = items.size

    @StabilityInferred(parameters = 0)
    class ViewHolder(
        view: View,
        private val onItemClicked: (CardType?) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val logoView = view.findViewById<ImageView>(R.id.card_logo)

        fun bindCardType(cardType: CardType?) {
            // A null card type hides the row rather than showing an empty logo.
            itemView.visibility = if (cardType == null) {
                View.GONE
            } else {
                // The display name is lowercased with a fixed locale, so the logo lookup key stays
                // the same whatever the device language.
                val logo = PaymentAccountLogoProvider.getPSPLogoRes(cardType.displayName.lowercase(Locale.US))
                logoView.setImageDrawable(AppCompatResources.getDrawable(itemView.context, logo))
                // Setting the listener on each bind replaces the one from an earlier item, so a
                // recycled row reports its current card type.
                itemView.setOnClickListener { onItemClicked(cardType) }
                View.VISIBLE
            }
        }
    }
}
