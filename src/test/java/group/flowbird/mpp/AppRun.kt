package group.flowbird.mpp

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.Application
import android.app.DatePickerDialog
import android.app.IntentService
import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.fragments.EmailLoginFragment
import group.flowbird.mpp.fragments.LoginFragment
import group.flowbird.mpp.fragments.registration.PrivateSecondStepRegistrationFragment
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParser
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParserJson
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Auth
import server.Payments
import server.Servers
import server.gson
import java.time.LocalDate

/**
 * What a user types into the private registration form (null: not typed, as a field the app filled or does not ask);
 * a [birthday] also picks the first gender (both are asked in post-payment countries).
 */
data class Person(val given: String?, val family: String?, val house: String, val street: String, val city: String, val zip: String,
    val email: String?, val phone: String?, val password: String?, val language: String?, val birthday: LocalDate? = null)

/**
 * Runs the app as a user does: the stand-in servers are up, the app starts from its launcher entry under
 * Robolectric, and this plays the part of Android around it: it starts the activities and services that the
 * app asks for, answers permission prompts, finishes activities and hands their results back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeScreen::class])
abstract class AppRun {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private class Started(val controller: ActivityController<out Activity>, val parent: Activity?, val intent: Intent)

    private val stack = ArrayList<Started>()

    /** Intents the app sent outside itself (browser, dialler, mail, store), in order. */
    val outside = ArrayList<Intent>()

    /** Permissions a user refuses when asked; every other one is granted. */
    val refused = HashSet<String>()

    val activity: Activity get() = stack.last().controller.get()

    companion object {
        /**
         * Android's runtime has a default handler of uncaught exceptions before the app starts (it logs them as fatal),
         * which the crash reporter the app starts hands them on to; the JVM has none.
         */
        @JvmStatic @BeforeClass
        fun defaultExceptionHandler() = Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("FATAL EXCEPTION: ${t.name}"); e.printStackTrace() }
    }

    @Before
    fun startServers() {
        // Robolectric keeps the app's classes (and their statics) from test to test; a new process would not.
        SharedPreferencesManager.initializeInstance(app, true)
        DeviceKeyStore.install()
        DevicePlatform.install()
        // A device keeps no trace sections unless a tracer runs (Robolectric keeps them all: a running animation fills the heap).
        org.robolectric.shadows.ShadowTrace.setEnabled(false)
        Servers.startAll()
    }

    @After
    fun stopServers() {
        stack.reversed().forEach { runCatching { it.controller.pause().stop().destroy() } }
        Servers.stopAll()
    }

    /** Starts the app from the launcher (with a deep link's data, if given) and returns the first activity. */
    fun launch(data: Uri? = null): Activity {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // Android creates the manifest's content providers when the app's process starts (Robolectric only on use).
        @Suppress("UNCHECKED_CAST")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        // Android makes a manifest receiver for each broadcast, after the Application (Robolectric one before it).
        shadowOf(app).registeredReceivers.filter { it.broadcastReceiver.javaClass.name.startsWith(app.packageName) }.forEach {
            app.unregisterReceiver(it.broadcastReceiver)
            app.registerReceiver(it.broadcastReceiver.javaClass.getDeclaredConstructor().newInstance(), it.intentFilter)
        }
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(data), null)
        return activity
    }

    private fun start(intent: Intent, parent: Activity?, forResult: Boolean = false) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }?.name
        // Google Play services' screens (its sign-in) belong to another app of the device, Facebook's login screen to its
        // sign-in service: a test hands in their result.
        if (name == null || name.startsWith("com.google.android.gms.") || name.startsWith("com.facebook.")) { outside += intent; return }
        val running = stack.lastOrNull { it.controller.get().javaClass.name == name }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
        } else if (running != null && app.packageManager.getActivityInfo(ComponentName(app, name), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // Android hands the intent to the running activity of that mode, the ones above it finished.
            if (running === stack.last()) { running.controller.newIntent(intent); return }
            while (stack.last() !== running) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
            running.controller.restart().newIntent(intent).resume(); return
        } else if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && stack.any { it.controller.get().javaClass.name == name }) {
            while (stack.last().controller.get().javaClass.name != name) stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
            stack.removeAt(stack.size - 1).controller.pause().stop().destroy()
        } else stack.lastOrNull()?.controller?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<out Activity>
        val controller = Robolectric.buildActivity(cls, intent)
        if (forResult && parent != null) shadowOf(controller.get()).setCallingActivity(parent.componentName)
        stack += Started(controller.setup(), parent, intent)
    }

    /** The user leaves the app and Android destroys its activities (the app's stored data and the servers stay). */
    fun close() {
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).controller.let { runCatching { it.pause().stop().destroy() } }
        step()
    }

    /** The user leaves the top activity (home) and comes back to it. */
    fun leaveAndReturn() { stack.last().controller.pause().stop().restart().resume(); step() }

    private var paced = false

    /**
     * Frames at the display's pace, one each step (16 ms of the device's clock), as a screen that animates without end
     * needs (Robolectric otherwise draws the next frame at once, for ever).
     */
    fun framesAtDisplayPace() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        paced = true
    }

    /** One turn of the system: the main thread's queue, then what the app asked Android to do. */
    fun step() {
        if (paced) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)) else shadowOf(Looper.getMainLooper()).idle()
        val top = stack.lastOrNull()?.controller?.get()
        top?.let { answerPermissions(it) }
        while (true) {
            val service = shadowOf(app).nextStartedService ?: break
            runService(service)
        }
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val forResult = top?.let { shadowOf(it).nextStartedActivityForResult }?.requestCode ?: -1
            start(intent, top, forResult >= 0)
        }
        val finished = stack.lastOrNull { it.controller.get().isFinishing } ?: return
        val wasTop = stack.last() === finished
        stack.remove(finished)
        finished.controller.pause().stop().destroy()
        val parent = finished.parent
        if (parent != null && stack.lastOrNull()?.controller?.get() === parent) {
            val child = shadowOf(finished.controller.get())
            runCatching { shadowOf(parent).receiveResult(finished.intent, child.resultCode, child.resultIntent) }
        }
        // Only the activity that comes back on top resumes again (not one already on top of a finished one).
        if (wasTop) stack.lastOrNull()?.controller?.restart()?.resume()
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

    /** MainActivity's tab [tab] selected and showing [page], the finished screen [gone] closed (as after a confirmation's OK). */
    fun <F : Fragment> landed(tab: Int, page: Class<F>, gone: Class<out Fragment>): F =
        waitFor(what = "${page.simpleName} on the tab ${app.resources.getResourceEntryName(tab)}, ${gone.simpleName} gone") {
            fragments().firstOrNull { page.isInstance(it) && it.isResumed }?.takeIf { fragments().none(gone::isInstance) &&
                (activity as? MainActivity)?.findViewById<CustomBottomNavigationView>(R.id.bottomNavigationView)?.selectedItemId == tab }
        }.let(page::cast)

    fun fragments(): List<Fragment> {
        val top = stack.lastOrNull()?.controller?.get() as? FragmentActivity ?: return emptyList()
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(top.supportFragmentManager.fragments)
    }

    /** The dialog with texts shown over the top activity, if any (not a bare progress spinner). */
    fun dialog(): Dialog? {
        fun Context.owner(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.owner()
        return ShadowDialog.getShownDialogs().lastOrNull { d ->
            d.isShowing && d.context.owner().let { it == null || it === activity } && d.window?.decorView?.let { texts(it).isNotEmpty() } == true
        }
    }

    /** What a user's touch reaches: the dialog shown, else the top activity's window. */
    fun root(): View = dialog()?.window?.decorView ?: activity.window.decorView

    /** The texts a user sees on the top activity's screen (or in its dialog), in layout order. */
    fun texts(root: View = root()): List<String> {
        if (!root.isShown) return emptyList()
        val own = (root as? TextView)?.let { listOfNotNull(it.text?.toString()?.takeIf(String::isNotBlank) ?: (it as? EditText)?.hint?.toString()) } ?: emptyList()
        return own + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList())
    }

    /** The screen as a user sees it: activity, fragments shown, visible texts and a dialog's texts. */
    fun screen(): String {
        val top = stack.lastOrNull()?.controller?.get() ?: return "(no activity)"
        return "activity: ${top.javaClass.simpleName}\nfragments: " +
            fragments().filter { it.isVisible }.joinToString { it.javaClass.simpleName } +
            "\ntexts: " + texts(top.window.decorView).joinToString(" | ") +
            (dialog()?.window?.decorView?.let { "\ndialog: " + texts(it).joinToString(" | ") } ?: "") +
            composeTexts(top.window.decorView).takeIf { it.isNotEmpty() }?.let { "\ncompose: " + it.joinToString(" | ") }.orEmpty()
    }

    /** The nodes of the Compose content shown under [root] (Compose draws its texts and buttons without views). */
    fun composeNodes(root: View = root()): List<SemanticsNode> {
        fun owners(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest && v.isShown) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { owners(g.getChildAt(it)) } } ?: emptyList())
        return owners(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    fun composeTexts(root: View = root()): List<String> =
        composeNodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The Compose element showing [text] (or the one around it that takes clicks), clicked. */
    fun clickCompose(text: String) {
        var node: SemanticsNode? = waitFor(what = "\"$text\" in Compose") {
            composeNodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke(); step()
    }

    /** A tap on a view (a touch down and up), as on fields that open a picker when touched. */
    fun tap(id: Int) = view<View>(id).tap()

    /** A tap on this view (a touch down and up). (PaymentRun's `tap(view)` is a click.) */
    @JvmName("tapView")
    fun View.tap() {
        for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            android.view.MotionEvent.obtain(0, 0, action, 1f, 1f, 0).also { dispatchTouchEvent(it); it.recycle() }
        step()
    }

    /** The item titled [text] in the list of the dialog shown, clicked. */
    fun pick(text: String) {
        val list = waitFor(what = "a list showing \"$text\"") {
            (dialog() as? AlertDialog)?.listView?.takeIf { l -> (0 until l.adapter.count).any { l.adapter.getItem(it).toString() == text } }
        }
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index)); step()
    }

    fun <V : View> view(id: Int): V = waitFor(what = "view ${app.resources.getResourceEntryName(id)}") { root().findViewById<V>(id)?.takeIf { it.isShown } }

    /** Types into the field [id] (or the first text field inside it, as in a text input layout). */
    fun type(id: Int, text: String) {
        fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
        field(view(id))!!.setText(text); step()
    }

    fun click(id: Int) { view<View>(id).performClick(); step() }

    /** The view showing [text] on screen, clicked. */
    fun clickText(text: String) {
        fun find(v: View): View? = if (v.isShown && v is TextView && v.text?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val target = waitFor(what = "\"$text\"") { find(root()) }
        var v: View? = target
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: target).performClick(); step()
    }

    /** The device's back key, on the dialog shown or the top activity. */
    fun pressBack() {
        val target: Window.Callback = dialog() ?: activity
        target.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        target.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        step()
    }

    /** From the start to the login screen: picks the favourite [country] and leaves the first-start tour if asked. */
    fun toLogin(country: String = "France") {
        waitFor(what = "the login screen") {
            when (activity) {
                is CountrySelectionActivity -> { clickText(country); false }
                is OnboardingActivity -> { pressBack(); false }
                is LoginActivity -> fragments().any { it is LoginFragment && it.isResumed }
                else -> false
            }
        }
    }

    /** The customer of [login] in the REST stand-in; registered (a French personal account, verified) if missing. */
    fun customer(login: String, password: String): Auth.Customer = Auth.find(login) ?: Auth.add(login, password, gson.fromJson(
        """{"category": "personal", "person": {"email": "$login", "givenName": "Anna", "familyName": "Berg", "favouriteCountry": "FR",
        "language": "en", "platform": "fr", "passwordStatus": "user", "status": "active", "emailStatus": "verified",
        "isAccountSetupCompleted": true}, "conditionsAccepted": {"serviceCondition": "1", "personalDataPolicy": "1", "legalReferencies": "1"}}""",
        JsonObject::class.java))

    /**
     * The brand file (raw/whitebranding_ui_local_json) as the app reads it, with this brand's feature [key] set to [on]
     * for this run (as another brand of the app has it).
     */
    fun brandFeature(key: String, on: Boolean) {
        val brand = JsonParser.parseString(app.resources.openRawResource(R.raw.whitebranding_ui_local_json).reader().readText()).asJsonObject
        brand.getAsJsonObject("FeatureFlipping").getAsJsonObject(key).getAsJsonObject("Enabled").addProperty("Flowbird", on)
        val json = UiParamsParserJson()
        val manager = UiParamsPresenter().dynamicUiParamsManager
        DynamicUiParamsManager::class.java.getDeclaredField("uiParamsParser").apply { isAccessible = true }.set(manager, object : UiParamsParser() {
            override fun parse(inputResource: Int, context: Context) =
                if (inputResource == R.raw.whitebranding_ui_local_json) json.parse(brand.toString()) else json.parse(inputResource, context)
            override fun parse(input: String) = json.parse(input)
        })
        manager.resetUiParams()
    }

    /** From the start to the private registration form of [country]; its first step filled with [p] and sent ([registrationForm]). */
    fun registerPrivate(country: String, p: Person) {
        launch()
        toLogin(country)
        click(R.id.registerButton)
        click(R.id.private_account_button)
        waitForActivity(ManualRegistrationActivity::class.java)
        registrationForm(p)
    }

    /** The registration form's first step: [p]'s fields typed (those not null), the birthday and gender picked, the language chosen; sent. */
    fun registrationForm(p: Person) {
        listOf(R.id.first_name_text_input_field to p.given, R.id.last_name_text_input_field to p.family, R.id.house_number to p.house,
            R.id.street to p.street, R.id.city_input to p.city, R.id.zip_code to p.zip, R.id.mailTextInputField to p.email,
            R.id.phoneSelectionInputField to p.phone, R.id.passwordTextInputField to p.password).forEach { (id, text) -> if (text != null) type(id, text) }
        p.birthday?.let { day ->
            view<TextInputLayout>(R.id.birthday_input_field).editText!!.tap()
            waitFor(what = "the date picker") { dialog() as? DatePickerDialog }
                .apply { updateDate(day.year, day.monthValue - 1, day.dayOfMonth); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }; step()
            view<TextInputLayout>(R.id.gender_pick_input_field).editText!!.tap()
            waitFor(what = "the genders") { dialog() as? AlertDialog }.listView.performItemClick(null, 0, 0); step()
        }
        p.language?.let { click(R.id.language_selection_data_layout); clickText(it) }
        click(R.id.floating_bottom_button)
    }

    /** The registration's second step: the vehicle's [plate] (and [label]), the terms and the privacy policy accepted; sent. */
    fun registrationVehicle(plate: String, label: String? = null) {
        val second = waitForFragment(PrivateSecondStepRegistrationFragment::class.java).requireView()
        type(R.id.plateInputField, plate)
        type(R.id.confirmPlateInputField, plate)
        label?.let { type(R.id.labelInputField, it) }
        second.findViewById<View>(R.id.eula_checkbox).performClick()
        second.findViewById<View>(R.id.dpp_checkbox).performClick()
        click(R.id.floatingBottomButton)
    }

    /** A Dutch personal customer (legal entity LE-NL, verified) of [login] in the REST stand-in, registered if missing. */
    fun dutchCustomer(login: String = "joost@mail.example", password: String = "Parking-2024"): Auth.Customer = Auth.find(login) ?: Auth.add(login, password, gson.fromJson(
        """{"category": "personal", "person": {"email": "$login", "givenName": "Joost", "familyName": "Bakker", "favouriteCountry": "NL",
        "language": "en", "legalEntityId": "LE-NL", "passwordStatus": "user", "status": "active", "emailStatus": "verified",
        "isAccountSetupCompleted": true}, "conditionsAccepted": {"serviceCondition": "1", "personalDataPolicy": "1", "legalReferencies": "1"}}""",
        JsonObject::class.java))

    /** A bank card the payment service stored before, the customer's default payment method. */
    fun storedCard(customerId: String) {
        Payments.accounts[customerId] = mutableListOf(gson.fromJson("""{"uid": "pa-card", "class": "bankCard", "isDefault": true,
            "isValid": true, "status": "AVAILABLE", "customerId": "$customerId", "data": {"class": "bankCard", "psp": "ogone", "pspId": "card",
            "token": "alias-1", "cardType": "visa", "maskedPANNumber": "XXXXXXXXXXXX1111", "expiryDate": "2030-01"}}""", JsonObject::class.java))
    }

    /**
     * Signs in as a user does: from [launch] through the splash and the first-start screens to the login form, then
     * [logIn]. The customer is registered in the REST stand-in (a French personal account) unless the test did so.
     */
    fun signIn(login: String = "anna.berg@mail.example", password: String = "Parking-2024"): Activity {
        customer(login, password)
        launch()
        toLogin()
        return logIn(login, password)
    }

    /**
     * On the login screen: opens the e-mail form if needed, types [login] and [password], presses the button, declines
     * the offers on the way (fingerprint, services) and gives MainActivity (or the activity [until] where the login stops).
     */
    fun logIn(login: String, password: String, until: Class<out Activity> = MainActivity::class.java): Activity {
        if (fragments().none { it is EmailLoginFragment && it.isResumed }) click(R.id.loginWithEmailButton)
        type(R.id.loginEditText, login)
        type(R.id.passwordEditText, password)
        click(R.id.loginOkButton)
        return waitFor(what = until.simpleName) {
            (dialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_NEGATIVE)?.takeIf { it.isShown }?.performClick()
            activity.takeIf { until.isInstance(it) && !it.isFinishing }
        }
    }
}
