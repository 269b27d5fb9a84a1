/*
 * Stand-in for the Dp of Compose's old development packages (androidx.ui:ui-unit is not served by any registry),
 * handing on to androidx.compose.ui.unit: the same Dp type, so the old and the new package's Dp mix; plus the
 * constructor from an Int and the dp extensions the callers use.
 */
package androidx.ui.unit

typealias Dp = androidx.compose.ui.unit.Dp

fun Dp(value: Int): Dp = Dp(value.toFloat())

inline val Int.dp: Dp get() = Dp(this.toFloat())

inline val Float.dp: Dp get() = Dp(this)
