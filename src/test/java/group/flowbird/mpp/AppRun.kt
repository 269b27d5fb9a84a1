package group.flowbird.mpp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.IntentService
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.Servers

/**
 * Runs the app as a user does: the stand-in servers are up, the app starts from its launcher entry under
 * Robolectric, and this plays the part of Android around it: it starts the activities and services that the
 * app asks for, answers permission prompts, finishes activities and hands their results back.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppRun {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private class Started(val controller: ActivityController<out Activity>, val parent: Activity?, val intent: Intent)

    private val stack = ArrayList<Started>()

    /** Intents the app sent outside itself (browser, dialler, mail, store), in order. */
    val outside = ArrayList<Intent>()

    /** Permissions a user refuses when asked; every other one is granted. */
    val refused = HashSet<String>()

    val activity: Activity get() = stack.last().controller.get()

    @Before
    fun startServers() = Servers.startAll()

    @After
    fun stopServers() {
        stack.reversed().forEach { runCatching { it.controller.pause().stop().destroy() } }
        Servers.stopAll()
    }

    /** Starts the app from the launcher (with a deep link's data, if given) and returns the first activity. */
    fun launch(data: Uri? = null): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(data), null)
        return activity
    }

    private fun start(intent: Intent, parent: Activity?) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }?.name
        if (name == null) { outside += intent; return }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
        } else if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && stack.any { it.controller.get().javaClass.name == name }) {
            while (stack.last().controller.get().javaClass.name != name) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
            stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
        } else stack.lastOrNull()?.controller?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<out Activity>
        stack += Started(Robolectric.buildActivity(cls, intent).setup(), parent, intent)
    }

    /** The user leaves the top activity (home) and comes back to it. */
    fun leaveAndReturn() { stack.last().controller.pause().stop().restart().resume(); step() }

    /** One turn of the system: the main thread's queue, then what the app asked Android to do. */
    fun step() {
        shadowOf(Looper.getMainLooper()).idle()
        val top = stack.lastOrNull()?.controller?.get()
        top?.let { answerPermissions(it) }
        while (true) {
            val service = shadowOf(app).nextStartedService ?: break
            runService(service)
        }
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            start(intent, top)
        }
        val finished = stack.lastOrNull { it.controller.get().isFinishing } ?: return
        stack.remove(finished)
        finished.controller.pause().stop().destroy()
        val parent = finished.parent
        if (parent != null && stack.lastOrNull()?.controller?.get() === parent) {
            val child = shadowOf(finished.controller.get())
            runCatching { shadowOf(parent).receiveResult(finished.intent, child.resultCode, child.resultIntent) }
        }
        stack.lastOrNull()?.controller?.restart()?.resume()
    }

    private val answered = HashSet<Any>()

    private fun answerPermissions(activity: Activity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (!answered.add(request)) return
        val grants = request.requestedPermissions.map {
            if (it in refused) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED.also { _ -> shadowOf(app).grantPermissions(it) }
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants.toIntArray())
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun runService(intent: Intent) {
        val name = intent.component?.className ?: return
        val cls = Class.forName(name) as Class<out Service>
        if (IntentService::class.java.isAssignableFrom(cls)) {
            Robolectric.buildIntentService(cls as Class<out IntentService>, intent).create().get().let { service ->
                IntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }.invoke(service, intent)
                service.onDestroy()
            }
        } else Robolectric.buildService(cls, intent).create().startCommand(0, 1)
    }

    /** Runs the app until [done] gives a value (not null or false), for at most [seconds]. */
    fun <T> waitFor(seconds: Long = 20, what: String = "the app", done: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            step()
            val value = runCatching(done).getOrNull()
            if (value != null && value != false) return value
            if (System.currentTimeMillis() > end) throw AssertionError("waited ${seconds}s for $what; now on:\n${screen()}")
            Thread.sleep(20)
        }
    }

    /** The activity on top once it is of [cls]. */
    fun <A : Activity> waitForActivity(cls: Class<A>, seconds: Long = 20): A =
        waitFor(seconds, cls.simpleName) { stack.lastOrNull()?.controller?.get()?.takeIf { cls.isInstance(it) && !it.isFinishing } }.let(cls::cast)

    /** A fragment of [cls] shown in the top activity. */
    fun <F : Fragment> waitForFragment(cls: Class<F>, seconds: Long = 20): F =
        waitFor(seconds, cls.simpleName) { fragments().firstOrNull { cls.isInstance(it) && it.isResumed } }.let(cls::cast)

    fun fragments(): List<Fragment> {
        val top = stack.lastOrNull()?.controller?.get() as? FragmentActivity ?: return emptyList()
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(top.supportFragmentManager.fragments)
    }

    /** The texts a user sees on the top activity's screen, in layout order. */
    fun texts(root: View = activity.window.decorView): List<String> {
        if (!root.isShown) return emptyList()
        val own = (root as? TextView)?.let { listOfNotNull(it.text?.toString()?.takeIf(String::isNotBlank) ?: (it as? EditText)?.hint?.toString()) } ?: emptyList()
        return own + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())
    }

    /** The screen as a user sees it: activity, fragments shown and visible texts. */
    fun screen(): String {
        val top = stack.lastOrNull()?.controller?.get() ?: return "(no activity)"
        return "activity: ${top.javaClass.simpleName}\nfragments: " +
            fragments().filter { it.isVisible }.joinToString { it.javaClass.simpleName } +
            "\ntexts: " + texts().joinToString(" | ")
    }

    fun <V : View> view(id: Int): V = waitFor(what = "view ${app.resources.getResourceEntryName(id)}") { activity.findViewById<V>(id)?.takeIf { it.isShown } }

    fun type(id: Int, text: String) { view<EditText>(id).setText(text); step() }

    fun click(id: Int) { view<View>(id).performClick(); step() }

    /** The view showing [text] on screen, clicked. */
    fun clickText(text: String) {
        fun find(v: View): View? = if (v.isShown && v is TextView && v.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val target = waitFor(what = "\"$text\"") { find(activity.window.decorView) }
        var v: View? = target
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: target).performClick(); step()
    }
}
