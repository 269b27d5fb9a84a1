/*
 * Shows autocompletion suggestions in a RecyclerView and keeps at most one of them marked
 * selected. update replaces the list wholesale and redraws every row. Each bound holder gets a
 * click callback that clears isSelected on every other item, redraws, then reports the tapped
 * model to the listener. The holder marks the tapped model selected itself before it calls that
 * callback.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteAutoCompletionItemBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.AutoCompletionModel

internal class AutoCompletionAdapter(private val listener: AutoCompletionListener) :
    RecyclerView.Adapter<AutoCompletionViewHolder>() {

    /**
     * Holds the adapter's own list, so changes to the list passed to update afterwards do not show
     * here.
     */
    private val items = arrayListOf<AutoCompletionModel>()

    @SuppressLint("NotifyDataSetChanged")
    internal fun update(autoCompletions: List<AutoCompletionModel>) {
        items.apply {
            clear()
            addAll(autoCompletions)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: AutoCompletionViewHolder, position: Int) {

        // The model is taken at absoluteAdapterPosition, while the click loop below compares
        // against the position given at bind time.
        items[holder.absoluteAdapterPosition].let { autoCompletionModel ->

            holder.fillView(autoCompletionModel) {
                // Example: items A, B, C with A selected. Tapping C sets C.isSelected in the
                // holder, this loop clears indices 0 and 1, and the redraw highlights only C.
                items.forEachIndexed { index, item ->
                    if (index != position) {
                        item.isSelected = false
                    }
                }

                // A full redraw is needed so the row that lost its selection is restyled as well.
                notifyDataSetChanged()

                listener.onAutoCompletionClick(autoCompletionModel)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AutoCompletionViewHolder {
        return AutoCompletionViewHolder(
            NavitiaBookmarkHolderFavoriteAutoCompletionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    internal interface AutoCompletionListener {
        fun onAutoCompletionClick(
            autoCompletionModel: AutoCompletionModel,
        )
    }
}
