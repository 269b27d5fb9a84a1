/*
 * Acts both as a visual transformation that leaves text unchanged and as an interpolator following
 * the anticipate easing curve, with companion helpers for null-checked iteration, fresh lists,
 * string joining and closing open Compose groups.
 */
package app.ui.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import kotlin.jvm.internal.Intrinsics

class TransformHelper : VisualTransformation, Interpolator {

    companion object {

        inline fun iteratorOf(iterable: Iterable<*>?, iterableName: String, noinline action: Function1<*, *>?, actionName: String): Iterator<*> {
            // Throws before any iteration if either argument is null.
            Intrinsics.checkNotNullParameter(iterable, iterableName)
            Intrinsics.checkNotNullParameter(action, actionName)
            return iterable!!.iterator()
        }

        inline fun <T> newEmptyList(list: List<T>?, paramName: String): ArrayList<T> {
            // The given list only has to be non-null; the result is always a new, empty list.
            Intrinsics.checkNotNullParameter(list, paramName)
            return ArrayList()
        }

        // Runs the content, then closes the groups and the node the caller left open.
        fun endGroups(changed: Int, content: Function2<Composer, Int, *>, composer: Composer) {
            // Content runs first so the groups it opens are nested inside and closed before these;
            // the five replaceable-group ends and one node end must match, in reverse, what the
            // caller opened.
            content.invoke(composer, changed)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        inline fun appendThree(sb: StringBuilder, a: String, b: String, c: String): String {
            sb.append(a)
            sb.append(b)
            sb.append(c)
            return sb.toString()
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        return VisualTransformation.None.filter(text)
    }

    override fun getInterpolation(fraction: Float): Float {
        // The fraction is widened to Double for the easing lookup and narrowed back.
        return Easing.getInterpolator("anticipate").get(fraction.toDouble()).toFloat()
    }
}
