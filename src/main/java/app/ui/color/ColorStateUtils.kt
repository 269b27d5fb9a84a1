/*
 * Gathers a composable that wraps a color in state and small inline helpers for building strings
 * and checking parameters.
 */
package app.ui.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Intrinsics

object ColorStateUtils {
    @Composable
    fun rememberColor(color: Color): State<Color> {
        // rememberUpdatedState keeps one State across recompositions and swaps in the latest
        // color, so readers see updates without the State being recreated.
        val state = rememberUpdatedState(color)
        // Closes the replaceable group opened by the caller.
        currentComposer.endReplaceableGroup()
        return state
    }

    inline fun concatStrings(a: String, b: String, c: String): StringBuilder {
        return StringBuilder().append(a).append(b).append(c)
    }

    inline fun checkStrings(first: String?, firstName: String, second: String?, secondName: String, third: String?, thirdName: String) {
        // Checks run in order, so when several values are null the exception names the first one.
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(second, secondName)
        Intrinsics.checkNotNullParameter(third, thirdName)
    }

    inline fun appendFlags(sb: StringBuilder, flag1: Boolean?, mid: String, flag2: Boolean?, end: String): Unit {
        // A null flag is appended as the text null.
        sb.append(flag1)
        sb.append(mid)
        sb.append(flag2)
        sb.append(end)
    }
}
