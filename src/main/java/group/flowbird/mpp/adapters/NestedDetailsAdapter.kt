package group.flowbird.mpp.adapters

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.util.ArrayList

/**
 * [RecyclerView.Adapter] for the nested details.
 * Handle data into [DetailField].
 *
 * @param items is the list of items which need to display in adapter
 */
class NestedDetailsAdapter(
    private var items: ArrayList<DetailDataModel>,
    val uiParams: UiParams? = null,
) : RecyclerView.Adapter<NestedDetailsAdapter.ViewHolder>() {

    fun getItem(position: Int): DetailDataModel? {
        // Returns null instead of throwing for an index outside the current list.
        return if (position < 0 || position >= itemCount) {
            null
        } else items[position]
    }

    fun update(items: ArrayList<DetailDataModel>) {
        // The adapter keeps the given list itself, and notifyDataSetChanged rebinds all rows since
        // no per-item changes are computed.
        this.items = items
        notifyDataSetChanged()
    }

    private fun invokeOnClickAction(action: (Int) -> Unit, i: Int, view: View) {
        action.invoke(i)
    }

    /**
     * Called when RecyclerView needs a new [RecyclerView.ViewHolder] of the given type to represent
     * an item.
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // viewType is ignored because every row is a DetailField, full width and as tall as its
        // content.
        val view = DetailField(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(view)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     * Note that unlike [android.widget.ListView][],
     * [RecyclerView] will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [RecyclerView.ViewHolder.getBindingAdapterPosition] which
     * will have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead
     * if Adapter can handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside the list leaves the holder unchanged.
        if (position >= 0 && position < itemCount) {
            val data: DetailDataModel = items[position]

            // The cast holds because onCreateViewHolder only ever creates DetailField views.
            val recyclableItem = holder.itemView as DetailField

            // A null id clears the background, 0 paints plain white (the theme's white100 when
            // uiParams is set, else Color.WHITE), and any other value is a drawable resource.
            // Since backgroundResId defaults to 0, a model built without it gets a white row, not
            // a transparent one.
            if (data.backgroundResId != null) {
                if (data.backgroundResId == 0)
                    recyclableItem.setBackgroundColor(uiParams?.white100 ?: Color.WHITE)
                else
                    recyclableItem.setBackgroundResource(data.backgroundResId)
            } else {
                recyclableItem.background = null
            }


            // Only the last row hides its divider. update() rebinds every row, so the old last row
            // regains its divider when items are added.
            recyclableItem.setDividerVisibility(position != itemCount - 1)

            recyclableItem.setText(data.primaryText)
            recyclableItem.setLeftImage(data.iconDrawable)
            data.iconColor?.let {
                recyclableItem.leftImageView.applyTintColorOnImageView(it)
            } ?: recyclableItem.leftImageView.apply {
                // Holders are reused, so a row without iconColor must clear the tint, or it would
                // keep the tint of the item last bound here.
                ImageViewCompat.setImageTintList(this, null)
            }

            data.secondaryText?.let {
                recyclableItem.setSecondLineText(it)
            }

            data.actionLayoutId?.let {
                recyclableItem.setActionInclude(it)
            }

            data.onClickAction?.let {
                // The action receives the position this row had when it was bound.
                recyclableItem.setOnClickListener { view ->
                    invokeOnClickAction(it, position, view)
                }
            } ?: recyclableItem.setOnClickListener(null)

            data.rightImageId?.let {
                recyclableItem.setRightImage(it)
            }

            data.secondaryTextColor?.let {
                recyclableItem.setSecondLineTextColor(it)
            }

            data.optionalText?.let {
                val actionView = recyclableItem.actionView
                // optionalText is shown only when the action view is a TextView; otherwise it is
                // ignored.
                val actionTextView = actionView as? TextView
                actionTextView?.text = it
            }

            data.optionalTextColor?.let {
                val actionView = recyclableItem.actionView as? TextView
                actionView?.applyTextColor(it)
            }
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Custom class which need to build from [RecyclerView.ViewHolder]
     */
    inner class ViewHolder(view : View) : RecyclerView.ViewHolder(view)

    /**
     * Data displayed by one [DetailField] row; every field is optional.
     */
    data class DetailDataModel(
        val primaryText: String? = null,
        val primaryTextColor: Int? = null,
        val secondaryText: String? = null,
        val secondaryTextColor: Int? = null,
        val iconDrawable: Drawable? = null,
        val actionLayoutId: Int? = null,
        val rightImageId: Int? = null,
        val onClickAction: ((Int) -> Unit)? = null,
        val backgroundResId: Int? = 0,
        val iconColor: Int? = null,
        var optionalText: String? = null,
        val optionalTextColor: Int? = null
    )
}
