package group.flowbird.mpp.utils

import android.util.Log

/**
 * The app's logger: android.util.Log with the same levels, callable from Java as static methods.
 */
object BkLog {

    @JvmStatic
    fun v(tag: String?, message: String?) {
        Log.v(tag, message.orEmpty())
    }

    @JvmStatic
    fun d(tag: String?, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        Log.i(tag, message.orEmpty())
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message.orEmpty(), throwable)
    }
}
