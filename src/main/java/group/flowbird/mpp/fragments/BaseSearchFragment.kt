/*
 * Abstract recycler fragment that pairs a search field with a result list: blank text shows recent
 * history through initHistory, and any other text goes to findResults. A fresh TextWatcher is
 * attached in onStart and removed in onStop, so typing only drives the list while the fragment is
 * started. onStart also calls initHistory once. onViewCreated applies the subclass's
 * SearchParamSetter, wires the clear button and focuses the field. Every row is inflated from one
 * layout into SearchViewHolder, which draws HistorySearches entries itself and leaves other item
 * types to subclasses.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.SearchFragmentBinding
import group.flowbird.mpp.db.entities.HistorySearches
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration

@Suppress("SameParameterValue", "NullableBooleanElvis")
abstract class BaseSearchFragment<T : AbstractRecyclerViewFragment.RecyclerItemEntity> : AbstractRecyclerViewFragment<T>() {

    // region Fields
    protected val searchBinding: SearchFragmentBinding? get() = binding as SearchFragmentBinding?
    private lateinit var textWatcher: TextWatcher

    companion object {
        const val MAX_HISTORY_ITEMS_COUNT = 5

        private fun clearSearchField(binding: SearchFragmentBinding, view: View) {
            // While the watcher is attached, the empty text reaches afterTextChanged as blank,
            // which reloads history and hides the clear button.
            binding.searchField.setText("")
        }
    }
    // endregion

    override fun getRecyclerBGColor(): Int? = null

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears after super so that any items added by superclass menu code are dropped.
        menu.clear()
    }

    override fun onStart() {
        super.onStart()
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateClearButton()
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input such as "  " fails isNotBlank, so it falls to the history
                // branch rather than searching.
                s?.toString()?.takeIf { it.isNotBlank() }?.let { search ->
                    // If searchbar text is not empty we show search results
                    findResults(search)
                } ?: run {
                    // If no search text we show recent history
                    initHistory()
                }
            }
        }
        // Runs after onViewCreated, so the binding exists by now; the history call that follows
        // runs on every start, even if the field already holds text.
        searchBinding?.searchField?.addTextChangedListener(textWatcher)
        initHistory()
    }

    /**
     * Callers that pass only the query get isWithDelay = true and isAutoRedirect = false, as the
     * watcher does.
     */
    protected abstract fun findResults(
        query: String,
        isWithDelay: Boolean = true,
        isAutoRedirect: Boolean = false,
    )

    override fun onStop() {
        super.onStop()
        // Each onStart builds a new watcher, so removing it here keeps start/stop cycles from
        // stacking listeners.
        searchBinding?.searchField?.removeTextChangedListener(textWatcher)
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchBinding?.let { binding ->
            paramSetter().setParams(this.binding, uiParams)
            binding.clearSearchButton.setOnClickListener { clearSearchField(binding, it) }
            // Sets the initial state from any text already in the field, because the watcher is
            // not yet attached.
            updateClearButton()
            binding.searchField.requestFocus()
        }
    }

    protected fun updateClearButton() {
        searchBinding?.let {
            // INVISIBLE keeps the button's space in the layout, so the field does not shift as it
            // toggles.
            it.clearSearchButton.visibility = if (it.searchField.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }

    fun updateNoResultsView(isVisible: Boolean = false) {
        searchBinding?.let {
            it.noResultForRequest.visibility = if (isVisible) View.VISIBLE else View.GONE
            // The message is rebuilt even when hidden: with translated prefix P and query "park",
            // the text becomes "P park".
            it.noResultForRequest.text = "%s %s".format(getTranslatedString(R.string.no_search_result_for), it.searchField.text)
            // The extra hint appears only when shown and the subclass supplies a non-null
            // noSearchResultsResId.
            it.noResultText.visibility = if (isVisible && noSearchResultsResId != null) View.VISIBLE else View.GONE
        }
    }

    fun updateRecentVisibility(isVisible: Boolean) {
        searchBinding?.recentSearchesLabel?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // region Views
    open inner class SearchViewHolder(itemView: View) : AbstractRecyclerViewFragment<T>.ViewHolder(itemView) {
        // HERE we retrieve all the sub-items
        protected val icon: AppCompatImageView = itemView.findViewById(R.id.icon)
        protected val subTitle: MTextView = itemView.findViewById(R.id.subText)
        protected val title: MTextView = itemView.findViewById(R.id.mainText)

        /**
         * Colors come from uiParams once per holder, not on each bind.
         */
        init {
            // Ifthere are the items with a fixed color, this is the place to set them up.
            title.setTextColor(uiParams.black100)
            subTitle.setTextColor(uiParams.black100)
            icon.setColorFilter(uiParams.black50)
        }

        override fun updateUI(position: Int) {
            // Only HistorySearches rows are drawn here; other types leave the views unchanged
            // unless a subclass overrides updateUI.
            when (val item = adapter.getItemByIndex(position)) {
                is HistorySearches -> {
                    icon.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.history_icon))
                    title.text = item.query
                    subTitle.visibility = View.GONE
                }

            }
        }
    }
    // endregion Views

    // region View Holder creation
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractRecyclerViewFragment<T>.ViewHolder {
        // attachToRoot is false so the parent supplies layout params while the RecyclerView
        // attaches the row itself.
        val layout = layoutInflater.inflate(R.layout.search_item, parent, false)
        return SearchViewHolder(layout)
    }
    // endregion View Holder creation

    // region Abstract Methods
    protected abstract fun paramSetter(): SearchParamSetter
    protected abstract fun initHistory()
    protected abstract val noSearchResultsResId: Int?
    // endregion Abstract Methods

    // region view methods
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchFragmentBinding {
        return SearchFragmentBinding.inflate(inflater, container, false)
    }
    // endregion view methods

    override fun getItemViewType(position: Int) = -1
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = RecyclerItemDecoration(
        0f,
        0f,
        resources.getDimension(R.dimen.space_1_5),
        uiParams.black100,
    )
}
