/*
 * Shows a list of parking products taken from the view model's selected parking options, and asks
 * the view model to create an order confirmation when one is tapped. The fragment plugs into a
 * base recycler fragment by supplying the view binding, the header text, the item decoration, one
 * view type and a view holder that draws each product's row. Products flow from the
 * selectedParkingOptions flow into the adapter, and both the view holder and the click action read
 * them back by position. initViewModel must run after the view exists, because it collects against
 * viewLifecycleOwner.
 */
package group.flowbird.mpp.fragments.parking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ProductListFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.parking.data.repository.model.Product
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.viewModel.parkingmap.ProductListViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.flow.onEach

class ProductListFragment(
    @StringRes override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<Product>() {
    @StringRes
    private val headerStringResId: Int = R.string.token_selection_product_list

    /**
     * An unknown position gives a null item, so nothing happens. The no-rights-check flag is false
     * when there are no arguments or the key is absent.
     */
    override fun getOnClickAction(): ((position: Int) -> Unit) = { position: Int ->
        adapter.getItemByIndex(position)?.let { item ->
            viewModel.createOrderConfirmation(item, arguments?.getBoolean("group.flowbird.mpp#noParkingRightsCheck") ?: false)
        }
    }

    /**
     * Lazily created on first access, scoped to this fragment and built by the inherited
     * viewModelFactory.
     */
    private val viewModel: ProductListViewModel by viewModels { viewModelFactory }

    private fun initViewModel() {
        // Only the first user type's products are shown. If the options, the user types or that
        // first entry is missing, setItems receives null.
        val flow = viewModel.selectedParkingOptions.onEach { parkingOptions ->
            adapter.setItems(parkingOptions?.userTypes?.getOrNull(0)?.products)
        }
        // Collects the flow while the view lifecycle is active; the items are handled in onEach
        FlowObserver(viewLifecycleOwner, flow) { }
        observeParkingFlow(viewModel)
    }

    private inner class ProductViewHolder(view: View) : ViewHolder(view) {
        private val iconView = view.findViewById<ImageView>(R.id.list_item_icon)
        private val labelView = view.findViewById<TextView>(R.id.list_item_label)
        private val chevronView = view.findViewById<ImageView>(R.id.list_item_chevron)

        override fun updateUI(position: Int) {
            // mutate() lets the tint apply to this drawable alone, not to other drawables loaded
            // from the same resource.
            adapter.getItemByIndex(position)?.let { product ->
                iconView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        itemView.context,
                        R.drawable.ic_product
                    )?.mutate()?.applyTintColorOnDrawable(uiParams.warning100)
                )
                labelView.text = product.productLabel
                chevronView.applyTintColorOnImageView(uiParams.black50)
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ProductListFragmentBinding.inflate(inflater, container, false)

    override fun getHeaderStringResId(): Int = headerStringResId

    override fun getItemDecoration(context: Context): RecyclerItemDecoration =
        RecyclerItemDecoration(
            paddingStart = itemDecorationPaddingWithIcon,
            marginBottom = resources.getDimension(R.dimen.one_pixel),
            dividerColor = uiParams.black20
        )

    override fun getItemViewType(position: Int): Int {
        // Every row shares view type 0, so onCreateViewHolder always builds a ProductViewHolder.
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ProductViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.parking_map_product_list_item, parent, false
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view and its lifecycle owner already exist.
        initViewModel()
    }
}
