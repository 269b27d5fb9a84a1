/*
 * Holds one bottom navigation entry: an id resource, a title, an array of drawable resource ids,
 * and two flags that default to true. A data class would compare the IntArray property by
 * reference, so equals and hashCode are overridden to use the array's content. Two items built
 * from separate but equal arrays then compare equal and hash alike, which keeps them usable in
 * sets, as map keys and in list diffing.
 */
package group.flowbird.mpp.model.viewModels

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

data class BottomNavigationItem(
        @IdRes  val itemId: Int,
        val title: String,
        @DrawableRes  val drawableId: IntArray,
        val isSelectable: Boolean = true,
        val isTintNeeded: Boolean = true
):AbstractViewModel() {

    // Compares the drawable ids by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null as well as any other class, so the cast on the next
        // line cannot fail.
        if (javaClass != other?.javaClass) return false

        other as BottomNavigationItem

        if (itemId != other.itemId) return false
        if (title != other.title) return false
        if (!drawableId.contentEquals(other.drawableId)) return false
        if (isSelectable != other.isSelectable) return false
        return isTintNeeded == other.isTintNeeded
    }

    override fun hashCode(): Int {
        var result = itemId
        result = 31 * result + title.hashCode()
        result = 31 * result + drawableId.contentHashCode()
        result = 31 * result + isSelectable.hashCode()
        result = 31 * result + isTintNeeded.hashCode()
        return result
    }
}
