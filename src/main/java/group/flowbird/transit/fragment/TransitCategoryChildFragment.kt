/*
 * Shows categories from a view model shared with the parent fragment as a horizontal row of small
 * cards, with the selected one in inverted colours. Once the view exists, the list is laid out and
 * the selected-categories LiveData is observed. Each emission hides the progress dialog and
 * replaces the adapter items. Tapping a card sends that category's name back to the shared view
 * model. Each holder paints its card and icon from the item's selected flag and loads the icon
 * with Glide.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitCategorySmallFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView
import group.flowbird.transit.fragment.adapter.SelectedCategoryWrapper
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel

class TransitCategoryChildFragment(
    override val trackScreenNameResId: Int? = null
): AbstractRecyclerViewFragment<SelectedCategoryWrapper>() {

    // Shared with the parent fragment
    private val model: PurchaseCategoryViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * super runs first so that recyclerView and adapter exist before initUI styles the list and
     * the observer starts pushing items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        bindViewModel()
    }

    private fun initUI() {
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            this.setBackgroundColorForView(uiParams.white100)
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitCategorySmallFragmentBinding.inflate(layoutInflater, container, false)
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    override fun getItemViewType(position: Int): Int {
        // Every item shares one view type, so onCreateViewHolder ignores viewType and always
        // builds a CategorySmall.
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySmall {
        return CategorySmall(
            LayoutInflater.from(
                parent.context
            ).inflate(2131559010, parent, false)
        )
    }

    private fun observeCategories() {
        // Observing with viewLifecycleOwner stops updates once this view is destroyed, even though
        // the view model outlives it in the parent.
        model.categoriesSelected
            .observe(viewLifecycleOwner) {
                updateCategories(it)
            }
    }

    private fun bindViewModel() {
        observeCategories()
    }

    private fun updateCategories(categoriesSelected: List<SelectedCategoryWrapper>?) {
        // Each emission, including the first, dismisses the progress dialog before the items are
        // swapped in.
        hideProgressDialog()
        adapter.setItems(categoriesSelected)
    }

    /**
     * If the tapped item or its category name is null, nothing is sent; otherwise only the name
     * reaches the view model.
     */
    override fun getOnClickAction(): ((position: Int) -> Unit) = {
        adapter.getItemByIndex(it)?.let { category ->
            category.category?.getName()?.let { name ->
                model.changedSelectedCategory(name)
            }
        }
    }

    inner class CategorySmall(view: View) : ViewHolder(view) {
        override fun updateUI(position: Int) {
            // Negative positions, such as -1 for a holder no longer bound, are skipped.
            if (position < 0) {
                return
            }

            adapter.getItemByIndex(position)?.let { category ->
                if (category.selected) {
                    cardView.setCardBackgroundColor(uiParams.primary100)
                    iconView.applyColor(uiParams.white100)
                } else {
                    cardView.setCardBackgroundColor(uiParams.white100)
                    iconView.applyColor(uiParams.primary100)
                }

                category.category.getImage()?.let {
                    Glide.with(iconView.context)
                        .load(it)
                        .centerCrop()
                        .into(iconView)
                } ?: run {
                    // Clearing the Glide request and drawable keeps a recycled holder from still
                    // showing the previous item's icon when this category has no image.
                    Glide.with(iconView.context).clear(iconView)
                    iconView.setImageDrawable(null)
                }
            }
        }

        private val cardView: CardView = view.findViewById(R.id.categorySmall)
        private val iconView: ImageView = view.findViewById(R.id.icon)
    }
}
