/*
 * Builds the invoice settings screen as a static list: a warning banner at the top, followed by
 * four rows (FAO handling, annotations, invoice e-mail, billing address). Each row opens its own
 * screen through screenManager when tapped. initList fills the shared items list. getItemViewType
 * maps position 0 to the banner layout, and onCreateViewHolder uses that view type to pick the
 * header or row holder. The row holder reads items.size to treat the last row differently. The
 * options menu is enabled but emptied, so no toolbar actions appear.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.account.AccountCompanyBillingAddressFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * trackScreenNameResId defaults to null when the fragment is created without arguments.
 */
class InvoiceSettingsFragment(override val trackScreenNameResId: Int? = null) :
    BaseStaticListFragment() {

    private val headerStringResId = R.string.invoice_settings
    override fun getHeaderStringResId(): Int {
        return headerStringResId
    }

    /** LIST */
    val items = ArrayList<ListItemModel>()

    /**
     * lazy runs findViewById once on first access and keeps the result, so reading it before the
     * view exists would store null for good.
     */
    private val placeholderViewLazy = lazy { view?.findViewById<View>(R.id.text_error) }

    /**
     * Each create*Item method builds one row from an icon, a title, a click action and an icon
     * tint; if screenManager is null, tapping the row does nothing.
     */
    private fun createFaoItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_invoice_fao,
            R.string.invoicedestination_fao_handling,
            {
                screenManager?.goToFragment(InvoiceFAOFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100
        )
    }

    private fun createAnnotationItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_invoice_annotation,
            R.string.invoicedestination_annotations,
            {
                screenManager?.goToFragment(InvoiceAnnotationFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100

        )
    }

    private fun createEmailItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_invoice_email,
            R.string.send_invoice_email,
            {
                screenManager?.goToFragment(InvoiceEmailFragment::class.java.canonicalName)
            },
            uiParams.primaryIcon100

        )
    }

    private fun createBillingAddressItem(): StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_invoice_billing,
            R.string.invoice_billing_address,
            {
                screenManager?.goToFragment(AccountCompanyBillingAddressFragment::class.java.canonicalName, null, false)
            },
            uiParams.primaryIcon100

        )
    }

    override fun initList(country: Country?): ArrayList<ListItemModel> {
        // Placeholder at index 0 that holds no real content; getItemViewType turns position 0 into
        // the banner, so this entry only reserves the slot.
        items.add(StaticListItemModel(-1, 0, null, 0, false))
        items.add(createFaoItem())
        items.add(createAnnotationItem())
        items.add(createEmailItem())
        items.add(createBillingAddressItem())
        // Returns the same list that ItemViewHolder checks by size, so the last index here is the
        // last row, the billing address entry at index 4.
        return items
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears whatever the superclass put in the menu, so the toolbar shows no actions on this
        // screen.
        menu.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is a layout resource id, so the banner layout id chooses the header holder
        // and every other type gets a plain list row.
        return  when (viewType) {
            R.layout.layout_banner_view -> {
                HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_banner_view, parent, false))
            }
            else -> {
                ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item, parent, false))
            }
        }
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        // No decoration is added; row separators come from each row's own divider view.
        return null
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the banner; the base class decides the type of every other position.
        return when (position) {
            0 -> {
                R.layout.layout_banner_view
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so onCreateOptionsMenu is called at all, which is where the menu gets cleared.
        setHasOptionsMenu(true)
        // INVISIBLE hides the error text but keeps its layout space.
        getPlaceholderView()?.visibility = View.INVISIBLE
    }

    private fun getPlaceholderView(): View? = view?.findViewById(R.id.text_error)

    /** VIEW HOLDERS and ViewsHolders related logic */
    private inner class HeaderViewHolder(itemView: View): ViewHolder(itemView) {

        val titleView = itemView.findViewById<TextView>(R.id.message_banner_text_view)

        init {
            itemView.findViewById<View>(R.id.action).setBackgroundColor(uiParams.white100)
            titleView.applyTextColor(uiParams.warning100)

            // Assumes the banner text background is a GradientDrawable; any other drawable type
            // throws ClassCastException here.
            val d = titleView.background as GradientDrawable
            d.setStroke(titleView.resources.getDimensionPixelSize(R.dimen.zero_stroke_width), uiParams.warning100)
        }

        override fun updateUI(position: Int) {
            // The title is fetched through getTranslatedString each time the banner is bound.
            titleView.text = getTranslatedString(R.string.pspl_first_step_header_title)
        }
    }

    private inner class ItemViewHolder(itemView: View) : ListViewHolder(itemView) {

        val divider: View = itemView.findViewById(R.id.divider)

        init {
            // Every row starts with its divider shown.
            divider.visibility = View.VISIBLE
        }

        override fun updateUI(position: Int) {
            super.updateUI(position)

            // For the last row (position 4 with the five entries above), the divider's left margin
            // is set to 0 so it is no longer inset.
            if (position == items.size - 1) {
                divider.layoutParams.let {
                    (it as ViewGroup.MarginLayoutParams).leftMargin = 0
                }
            }
        }
    }
}
