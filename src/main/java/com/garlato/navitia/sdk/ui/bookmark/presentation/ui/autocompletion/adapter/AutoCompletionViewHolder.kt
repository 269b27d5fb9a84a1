/*
 * Binds one suggestion row. The address line is built from house number and road name, and the
 * city line from postal code and city. Colors depend on the model's selection flag. fillView
 * applies the style, then the text, then a click listener that marks the model selected before
 * calling the adapter's callback. The row's look changes only when the adapter rebinds it.
 * Selected rows use the primary colors from the base holder. Unselected rows use a white
 * background, a black icon and address, and a gray city.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.adapter

import android.widget.TextView
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.ui.bookmark.R
import com.garlato.navitia.sdk.ui.bookmark.core.base.BookmarkBaseViewHolder
import com.garlato.navitia.sdk.ui.bookmark.core.util.computeAddress
import com.garlato.navitia.sdk.ui.bookmark.core.util.computeCity
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteAutoCompletionItemBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.AutoCompletionModel

internal class AutoCompletionViewHolder(
    private val binding: NavitiaBookmarkHolderFavoriteAutoCompletionItemBinding,
) : BookmarkBaseViewHolder(binding.root) {

    /**
     * Both branches set all four views, because a recycled holder otherwise keeps the previous
     * row's colors.
     */
    private fun updateSelectionStyle(isSelected: Boolean) {
        if (isSelected) {
            binding.constraintLayoutHolderFavoriteAutoCompletionItem.setBackgroundColor(colors.primary.value)
            binding.imageViewHolderFavoriteAutoCompletionItemIcon.tint(colors.primary.contrast)
            binding.textViewHolderFavoriteAutoCompletionItemAddress.setTextColor(colors.primary.contrast)
            binding.textViewHolderFavoriteAutoCompletionItemCity.setTextColor(colors.primary.contrast)
        } else {
            // Unselected colors are fixed resource colors, not taken from colors.
            binding.constraintLayoutHolderFavoriteAutoCompletionItem.setBackgroundColor(
                itemView.context.getColorCompat(
                    android.R.color.white,
                ),
            )
            binding.imageViewHolderFavoriteAutoCompletionItemIcon.tint(
                itemView.context.getColorCompat(
                    android.R.color.black,
                ),
            )
            binding.textViewHolderFavoriteAutoCompletionItemAddress.setTextColor(
                itemView.context.getColorCompat(
                    android.R.color.black,
                ),
            )
            binding.textViewHolderFavoriteAutoCompletionItemCity.setTextColor(
                itemView.context.getColorCompat(
                    R.color.navitia_gray_80,
                ),
            )
        }
    }

    fun fillView(
        model: AutoCompletionModel,
        onClick: () -> Unit,
    ) {
        updateSelectionStyle(model.isSelected)
        val bindAddress: TextView.() -> Unit = {
            text = computeAddress(model.houseNumber, model.roadName)
        }
        binding.textViewHolderFavoriteAutoCompletionItemAddress.bindAddress()
        binding.textViewHolderFavoriteAutoCompletionItemCity.text =
            computeCity(model.postalCode, model.city)

        /* handle click on item */
        itemView.setOnClickListener {
            // This must happen before onClick. The adapter's loop skips this item's index, and its
            // redraw reads this flag to highlight the row.
            model.isSelected = true
            onClick()
        }
    }
}
