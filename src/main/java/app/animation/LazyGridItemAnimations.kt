/*
 * Wraps the grid item placement animation so that callers get a spring with medium-low stiffness
 * and an IntOffset visibility threshold unless they pass their own spec.
 */
package app.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

object LazyGridItemAnimations {

    @OptIn(ExperimentalFoundationApi::class)
    fun LazyGridItemScope.animateItemPlacementWithDefaults(
        modifier: Modifier, spec: FiniteAnimationSpec<IntOffset> = spring(
            stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset.VisibilityThreshold
        )
    ): Modifier {
        // The placement animation is chained after whatever the caller's modifier already holds.
        return modifier.animateItemPlacement(spec)
    }

}
