/*
 * Acts as a function that reports whether a SQLite database is currently inside a transaction,
 * with companion inline helpers for integer sums, string building, null checks of a value and two
 * functions, a scaled float difference and a closed vertical path segment.
 */
package app.util.graphics

import androidx.arch.core.util.Function
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.jvm.internal.Intrinsics

class TransactionChecker : Function<SupportSQLiteDatabase, Boolean> {
    override fun apply(input: SupportSQLiteDatabase): Boolean {
        return input.inTransaction()
    }

    companion object {
        inline fun sumInts(i0: Int, i1: Int, i2: Int, i3: Int): Int {
            // Int addition wraps silently on overflow.
            return i0 + i1 + i2 + i3
        }

        inline fun appendFloatAndChar(sb: StringBuilder, value: Float, delimiter: Char): String {
            sb.append(value)
            sb.append(delimiter)
            return sb.toString()
        }

        inline fun appendBooleanParts(sb: StringBuilder, flag: Boolean?, a: String, b: String, c: String): Unit {
            // A null flag is appended as the text null.
            sb.append(flag)
            sb.append(a)
            sb.append(b)
            sb.append(c)
        }

        inline fun appendListParts(sb: StringBuilder, a: String, b: String, list: List<*>?, c: String): Unit {
            sb.append(a)
            sb.append(b)
            // A null list is appended as the text null.
            sb.append(list)
            sb.append(c)
        }

        inline fun charBuilder(c: Char): StringBuilder {
            return StringBuilder().append(c)
        }

        inline fun checkNotNullArgs(
            value: String?,
            valueName: String,
            noinline first: Function1<*, *>?,
            firstName: String,
            noinline second: Function1<*, *>?,
            secondName: String
        ): Unit {
            // Checked in order, so the first null argument is the one reported.
            Intrinsics.checkNotNullParameter(value, valueName)
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
        }

        inline fun scaledDifference(a: Float, b: Float, c: Float, d: Float): Float {
            // Subtracts a × b from c, then scales: a=2, b=3, c=10, d=0.5 gives (10 − 6) × 0.5 = 2.
            return (c - a * b) * d
        }

        inline fun appendVerticalPath(builder: PathBuilder, x: Float, y: Float, cy: Float): Unit {
            // Draws to (x, y), moves vertically by cy from there, then closes back to the
            // subpath start.
            builder.lineTo(x, y)
            builder.verticalLineToRelative(cy)
            builder.close()
        }
    }
}
