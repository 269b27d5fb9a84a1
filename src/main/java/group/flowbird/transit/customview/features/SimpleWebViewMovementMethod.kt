/*
 * Opens links tapped in text views in the in-app web view instead of the default link handling.
 * getInstance stores the caller's context in a weak reference and returns one shared instance.
 * onTouchEvent maps a finger-up position to a character offset and looks for a URLSpan at that
 * offset.
 */
package group.flowbird.transit.customview.features

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import java.lang.ref.WeakReference

import group.flowbird.mpp.activities.SimpleWebViewActivity

class SimpleWebViewMovementMethod : LinkMovementMethod() {

    companion object {
        private var activityContext: WeakReference<Context>? = null
        private val instance = SimpleWebViewMovementMethod()

        /**
         * Each call replaces the stored weak context, and passing null clears it. The same
         * singleton is returned every time.
         */
        fun getInstance(ctx: Context?): MovementMethod {
            activityContext = ctx?.let { WeakReference(it) } //set the context
            return instance
        }
    }

    public override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()
            // Converts view coordinates to text-layout coordinates by removing padding and adding
            // scroll. For example, a tap at x=120 with 16px left padding and scrollX 40 gives
            // x=144.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val link = buffer.getSpans(off, off, URLSpan::class.java)
            if (link.isNotEmpty()) {
                // Open the tapped link in the in-app web view
                val context = widget.context
                if (context != null) {
                    val webViewActivity = Intent(context, SimpleWebViewActivity::class.java)
                    webViewActivity.putExtra("com.parkeon-mpp.androidapp.urltoload", link[0].url)
                    context.startActivity(webViewActivity)
                }
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
