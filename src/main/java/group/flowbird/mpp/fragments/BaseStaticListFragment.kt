/*
 * A base fragment that shows a fixed list of tappable rows in a recycler view under a header
 * toolbar. Once the view exists, a coroutine on the fragment's lifecycleScope loads the user's
 * localized country and passes it to the subclass's initList, and the returned models become the
 * adapter's items. ProgressBarJobUtils manages the progress bar for that job. Every row has one
 * view type and one layout, bound by ListViewHolder from StaticListItemModel data, and tapping a
 * row runs that model's action.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.HeaderRecyclerViewBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.holders.ListItemModel
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import kotlinx.coroutines.launch

abstract class BaseStaticListFragment : AbstractRecyclerViewFragment<ListItemModel>() {

    companion object {
        /**
         * This is the only value getItemViewType returns, so onCreateViewHolder ignores viewType
         * and always inflates item_static_list.
         */
        const val DEFAULT_ITEM_VIEW_TYPE = 1
    }

    /**
     * Called once per onViewCreated with the loaded country, which may be null; the returned list
     * replaces the adapter's items.
     */
    abstract fun initList(country: Country?): ArrayList<ListItemModel>

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return HeaderRecyclerViewBinding.inflate(inflater, container, false)
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        // Dividers are inset by itemDecorationPaddingWithIcon at the start and by the default
        // keyline at the end, and are drawn in uiParams.black20.
        return RecyclerItemDecoration(
            paddingStart = itemDecorationPaddingWithIcon,
            paddingEnd = resources.getDimension(R.dimen.default_keyline),
            dividerColor = uiParams.black20
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_static_list,
            parent,
            false
        )
        return ListViewHolder(view)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is switched off; the items are set only by the coroutine below.
        swipeRefresh?.isEnabled = false
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(
            binding!!.root.findViewById<Toolbar>(R.id.toolbar)
        )

        // Load the user's country, then build the static list from it
        with(ProgressBarJobUtils) {
            // The launched Job is handed to manageProgressbarVisibility, and the coroutine is
            // cancelled with the fragment's lifecycle.
            lifecycleScope.launch {
                val country = countryRepository.getLocalizedUserCountry()
                adapter.setItems(initList(country))
            }.manageProgressbarVisibility()
        }

    }

    /**
     * Does nothing while the fragment has no activity; extras are copied into the intent only when
     * they are non-null.
     */
    protected fun startActivity(
        activityClass: Class<out Activity>,
        extras: Bundle? = null
    ) {
        activity?.let {
            val intent = Intent(it, activityClass).apply {
                extras?.let(::putExtras)
            }
            // The argument is an Intent, so this resolves to Fragment.startActivity(Intent) and
            // not to this helper.
            startActivity(intent)
        }
    }

    /**
     * Rows whose model is not a StaticListItemModel, or whose action is null, do nothing on tap.
     */
    override fun getOnClickAction(): ((idx: Int) -> Unit)? =
        { index ->
            val model = adapter.getItemByIndex(index) as? StaticListItemModel
            model?.action?.invoke()
        }

    override fun getItemViewType(position: Int): Int = DEFAULT_ITEM_VIEW_TYPE

    /**
     * The views are looked up once per holder and are nullable, so a row layout without an arrow
     * or an icon still binds.
     */
    open inner class ListViewHolder(itemView: View) : ViewHolder(itemView) {
        private val titleView: MTextView? = itemView.findViewById(R.id.title)
        private val arrowView: AppCompatImageView? = itemView.findViewById(R.id.arrow)
        private val iconView: AppCompatImageView? = itemView.findViewById(R.id.icon)

        /**
         * These colours do not depend on the row, so they are applied once when the holder is
         * created rather than on every bind.
         */
        init {
            titleView?.applyTextColor(uiParams.black100)
            arrowView?.applyTintColorOnImageView(uiParams.black50)
        }

        override fun updateUI(position: Int) {
            // Binding is skipped while the fragment has no context, and also when the item is not
            // a StaticListItemModel; in both cases the holder keeps what it showed before.
            context?.let { applicationContext ->
                val model = adapter.getItemByIndex(position) as? StaticListItemModel
                    ?: return

                itemView.setBackgroundColor(uiParams.white100)
                // The arrow is shown only for rows whose model leads to another screen.
                arrowView?.visibility = if (model.isLeadToOtherScreen) View.VISIBLE else View.GONE
                iconView?.let { icon ->
                    val drawable = AppCompatResources.getDrawable(applicationContext, model.iconId)

                    // When the drawable cannot be loaded, the plain let still runs with null, so
                    // setImageDrawable(null) clears any icon left from an earlier row.
                    drawable?.applyTintColorOnDrawable(model.iconColor, PorterDuff.Mode.SRC_ATOP)
                        .let {
                            icon.setImageDrawable(it)
                        }
                }
                // The title comes from the translation keyed by the model's textId.
                titleView?.text = getTranslatedString(model.textId)
            }
        }
    }
}
