/*
 * Shows the products that can be ordered as a recycler list split into sections. It leads to the
 * order-volume screen for a tapped product, or to the cart screen from the toolbar. When the view
 * is created, the fragment starts observing the view model's product-order list and then asks the
 * view model to load that list. Each result either fills the adapter or reports the error, and it
 * also hides the progress dialog shown before the request. Loaded articles are sorted and given
 * section headers, and getItemViewType tells header rows from product rows so onCreateViewHolder
 * builds the matching holder. The cart menu item follows the current cart, and it is refreshed
 * when the menu is built and on cart notifications.
 */
package group.flowbird.mpp.fragments.account.productOrder

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.AccountSelectProductOrderFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.productOrder.ArticlesProductOrder
import group.flowbird.mpp.model.productOrder.ProductOrderClass
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.model.productOrder.ProductOrderType
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.viewModel.product_order.ProductOrderListViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountSelectProductOrderFragmentSetter

/**
 * Callers can pass another screen-name resource. The default is the shop screen string.
 */
open class AccountSelectProductOrderFragment(
    override val trackScreenNameResId: Int? = R.string.screen_shop
) : AbstractRecyclerViewFragment<ProductOrderModel>() {

    override fun getHeaderStringResId(): Int = R.string.propose

    /**
     * The click handler is handed to the base class through getOnClickAction and receives an
     * adapter position. If there is no item at that position, nothing happens; otherwise the
     * product order goes as a parcelable to SelectOrderVolumeFragment.
     */
    private val clickAction: (Int) -> Unit = { position ->
        val productOrder = adapter.getItemByIndex(position) as ProductOrderModel?
        if (productOrder != null) {
            screenManager?.goToFragment(
                SelectOrderVolumeFragment::class.java.canonicalName,
                Bundle().apply {
                    // The product order is stored under this key, so the fragment that reads it
                    // must use the same string.
                    putParcelable("com.parkeon-mpp.androidapp.datatoload", productOrder)
                },
                false
            )
        }
    }

    override fun getOnClickAction(): (Int) -> Unit = clickAction

    /**
     * The lazy delegate is built with the base class's viewModelFactory and is resolved on its
     * first access through getProductOrderListViewModel.
     */
    private val productOrderListViewModelLazy =
        viewModels<ProductOrderListViewModel> { viewModelFactory }

    /**
     * The cast only holds once binding contains the object created in initViewBinding.
     */
    private fun requireProductOrderBinding(): AccountSelectProductOrderFragmentBinding =
        binding as AccountSelectProductOrderFragmentBinding

    private fun getProductOrderListViewModel(): ProductOrderListViewModel =
        productOrderListViewModelLazy.value

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding =
        AccountSelectProductOrderFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(
            requireProductOrderBinding().toolbar.root
        )
        AccountSelectProductOrderFragmentSetter().setParams(binding, uiParams)
        setHasOptionsMenu(true)
        // The observer is registered before the load starts, so the result of the request made
        // next reaches it.
        observeProductOrderList()
        loadProductOrders()
    }

    private fun observeProductOrderList() {
        // The observer is tied to viewLifecycleOwner, so results stop arriving once the view is
        // destroyed. A success whose data is not ArticlesProductOrder leaves the list as it was.
        // hideProgressDialog runs after every result, whatever its kind.
        getProductOrderListViewModel().productOrderList
            .observe(viewLifecycleOwner) { result ->
                if (result is HttpResult.Success) {
                    val data = result.data as? ArticlesProductOrder
                    if (data != null) {
                        adapter.setItems(buildProductOrderList(data.articles))
                    }
                } else if (result is HttpResult.Error) {
                    super.onUnSuccessResponse(result.parkeonApiError)
                }
                hideProgressDialog()
            }
    }

    private fun loadProductOrders() {
        // Without an activity, nothing is loaded and no progress dialog is shown.
        val context = activity ?: return
        // The language comes from the current customer and falls back to an empty string when
        // there is no customer.
        val language = flowbirdRepository.accountRepository.currentCustomer?.getLanguage(context)
            ?: ""
        displayProgressDialog()
        getProductOrderListViewModel().getProductOrderList(language)
    }

    /**
     * Sorts by category value, puts a digital-section header at the top if any item is DIGITAL,
     * then puts a physical-section header before the first PHYSICAL item. Example: the sorted list
     * [D1, D2, P1] becomes [Hd, D1, D2, P1]. The physical index is then found as 3, which gives
     * [Hd, D1, D2, Hp, P1]. The index is looked up only after the first header is inserted, so it
     * already counts that header.
     */
    private fun buildProductOrderList(productOrderList: List<ProductOrderModel>?): MutableList<ProductOrderModel> {
        val itemList = mutableListOf<ProductOrderModel>()
        productOrderList?.sortedBy { it.productOrderCategory.value }?.let(itemList::addAll)
        if (itemList.any { it.productOrderCategory == ProductOrderModel.ProductOrderCategory.DIGITAL }) {
            val header = ProductOrderModel(getTranslatedString(R.string.sms_email_section_title))
                .apply { productOrderType = ProductOrderType.TYPE_HEADER }
            itemList.add(0, header)
        }

        // If there is no PHYSICAL item, the index is -1 and the physical header is built but not
        // added.
        val physicalProductIndex = itemList.indexOfFirst {
            it.productOrderCategory == ProductOrderModel.ProductOrderCategory.PHYSICAL
        }
        ProductOrderModel(getTranslatedString(R.string.physical_section_title))
            .apply { productOrderType = ProductOrderType.TYPE_HEADER }
            .also { if (physicalProductIndex >= 0) itemList.add(physicalProductIndex, it) }

        return itemList
    }

    /**
     * Returns no decoration, so the rows are laid out without one.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    /**
     * A missing item or a missing type counts as a product row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = adapter.getItemByIndex(position) as ProductOrderModel?
        return item?.productOrderType?.value ?: ProductOrderType.TYPE_ITEM.value
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu drops whatever super or an earlier call added, so the cart item
        // appears only once.
        menu.clear()
        inflater.inflate(R.menu.account_product_order_panier_menu, menu)
        updateCartMenuState()
        // A custom action view takes the tap itself, so the tap is routed to onOptionsItemSelected
        // by hand.
        menu.findItem(R.id.account_product_order_panier_menu_id)?.let { cartItem ->
            cartItem.actionView?.setOnClickListener {
                onOptionsItemSelected(cartItem)
            }
        }
    }

    private fun inflateItemView(parent: ViewGroup, @LayoutRes layoutResId: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)

    /**
     * Every view type other than TYPE_ITEM gets a header holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder =
        if (viewType == ProductOrderType.TYPE_ITEM.value) {
            SelectProductOrderViewHolder(
                inflateItemView(
                    parent,
                    R.layout.select_product_order_item_view
                )
            )
        } else {
            HeaderViewHolder(
                inflateItemView(
                    parent,
                    R.layout.header
                )
            )
        }

    override fun onNotification(id: Int, obj: Any?) {
        // The base class handles the notification first; then this screen reacts to its own two
        // ids.
        super.onNotification(id, obj)
        when (id) {
            // 58: leave the screen, 57: the cart content changed
            NotificationCenter.ON_ORDER_CART_HISTORY_UPDATED -> activity?.onBackPressed()
            NotificationCenter.ON_CART_LIST_UPDATED -> updateCartMenuState()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.account_product_order_panier_menu_id -> {
                // The event name joins the shop screen string and the tap string.
                trackEvent(
                    "${getString(R.string.screen_shop)}${getString(R.string.tagcommanderTap)}",
                    getString(R.string.analytics_tag_param_parking_rights)
                )
                screenManager?.goToFragment(
                    AccountProductOrderCartFragment::class.java.canonicalName,
                    null,
                    false
                )
                // Returning true marks the selection as handled, so super is not consulted.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * An absent or empty cart disables the action view, dims the icon to half opacity and hides
     * the count badge. A cart with articles enables it, restores full opacity and shows the badge.
     * If the menu item or either view is missing, the safe calls skip that part.
     */
    private fun updateCartMenuState() {
        requireProductOrderBinding().toolbar.root.menu
            ?.findItem(R.id.account_product_order_panier_menu_id)
            ?.let { itemCartMenu ->
                val itemCartMenuIconIV =
                    itemCartMenu?.actionView?.findViewById<ImageView>(R.id.account_product_order_panier_menu_icon_id)
                val nbPanierMenuIconIV =
                    itemCartMenu?.actionView?.findViewById<ImageView>(R.id.nb_panier_menu_id)
               val cart =  flowbirdRepository.accountRepository.currentCart
                if (cart?.articles.isNullOrEmpty()) {
                    itemCartMenu.actionView?.isEnabled = false
                    itemCartMenuIconIV?.alpha = 0.5f
                    nbPanierMenuIconIV?.visibility = View.GONE
                } else {
                    itemCartMenu.actionView?.isEnabled = true
                    itemCartMenuIconIV?.alpha = 1f
                    nbPanierMenuIconIV?.visibility = View.VISIBLE
                }
            }
    }

    /**
     * Styling is applied once in init because holders are reused, and updateUI only changes the
     * text.
     */
    private inner class HeaderViewHolder(view: View) : ViewHolder(view) {

        private val headerTextView = view.findViewById<TextView>(R.id.headerTextView)

        init {
            headerTextView.applyTextColor(uiParams.black50)
            // getDimension returns pixels, so the size is set with the pixel unit.
            headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextView.resources.getDimension(R.dimen.font_header_3))
        }

        /**
         * If there is no item at the position, the header keeps its previous text.
         */
        override fun updateUI(position: Int) {
            val headerModel = adapter.getItemByIndex(position) as ProductOrderModel?
            headerModel?.let {
                headerTextView.text = headerModel.name
            }
        }
    }

    /**
     * Colours are applied once when the holder is created, and updateUI fills in the text and the
     * icon for each bound row.
     */
    private inner class SelectProductOrderViewHolder(view: View) : ViewHolder(view) {

        private val iconView = view.findViewById<ImageView>(R.id.select_product_order_icon_iv)

        private val titleTextView =
            view.findViewById<TextView>(R.id.tvTitle)
                .apply {
                    applyTextColor(uiParams.black100)
                }

        private val subtitleTextView =
            view.findViewById<TextView>(R.id.tvSubTitle).apply {
                applyTextColor(uiParams.accent100)
            }


        /**
         * Only the four listed classes set an icon, and any other class leaves the icon as it is.
         */
        private fun setIconForClass(item: ProductOrderModel) {
            when (item.productOrderClass) {
                ProductOrderClass.STICKER -> applyIconDrawable(
                    this@SelectProductOrderViewHolder,
                    this@AccountSelectProductOrderFragment,
                    R.drawable.ic_sticker
                )
                ProductOrderClass.PASS -> applyIconDrawable(
                    this@SelectProductOrderViewHolder,
                    this@AccountSelectProductOrderFragment,
                    R.drawable.ic_pass
                )
                ProductOrderClass.PARKING_ELIGIBILITY -> applyIconDrawable(
                    this@SelectProductOrderViewHolder,
                    this@AccountSelectProductOrderFragment,
                    R.drawable.ic_parking_eligibility
                )
                ProductOrderClass.USER -> applyIconDrawable(
                    this@SelectProductOrderViewHolder,
                    this@AccountSelectProductOrderFragment,
                    R.drawable.ic_other
                )
                else -> {}
            }
        }

        /**
         * The context comes from the fragment's view. If that view is gone, the drawable is null
         * and the icon is cleared.
         */
        private fun applyIconDrawable(
            holder: SelectProductOrderViewHolder,
            fragment: AccountSelectProductOrderFragment,
            drawableResId: Int
        ) {
            try {
                holder.iconView?.let { icon ->
                    val drawable: Drawable? = fragment.view?.context?.let { context ->
                        AppCompatResources.getDrawable(context, drawableResId)
                    }
                    icon.setImageDrawable(drawable)
                }
            } catch (e: Resources.NotFoundException) {
                // a missing icon resource leaves the icon unchanged
            }
        }

        override fun updateUI(position: Int) {
            // If there is no model at the position, the row keeps the content it had before.
            val model: ProductOrderModel? = adapter.getItemByIndex(position) as ProductOrderModel?

            model?.also { productOrderModel->
                titleTextView?.text = model.name
                // The subtitle shows the amount as formatted by the model.
                subtitleTextView?.text = model.formattedAmount()

                setIconForClass(productOrderModel)
            }

        }
    }
}
