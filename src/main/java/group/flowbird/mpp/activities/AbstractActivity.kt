/*
 * Base activity that gives subclasses one way to show screens as fragments in a single content
 * container, and it also styles the toolbar and search view from the white-branding UI parameters.
 * It forwards analytics calls to the tracking manager only while analytics is enabled. Navigation
 * calls go through obtainFragment, which either reuses a fragment found by its tag or builds a new
 * one, and then through a transaction on supportFragmentManager that adds or replaces the
 * fragment. The fragment's class name is used as the tag and as the back-stack entry name.
 * Lifecycle callbacks keep the started/stopped state and forward activity results to the fragments
 * in the stack.
 */
package group.flowbird.mpp.activities

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.provider.FontsContractCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.analytics.AnalyticsInterface
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.extensions.onQueryTextChangedListener
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.flow.first

/**
 * Base Activity providing fragment navigation, toolbar setup and analytics tracking.
 */
abstract class AbstractActivity(
) : UserLanguageSyncActivity(), AnalyticsInterface {

        /* =====================================================/
         * Static
         */
        companion object {

            /**
             * Central container of content fragments.
             */
            const val CONTENT_FRAGMENT_CONTAINER = R.id.content_fragment_container

            /**
             * Styles a toolbar and installs it as the activity's action bar. The steps run in a
             * fixed order: set the action bar, set up the back arrow, then the background, then
             * the title or logo. The arrow setup reads supportActionBar, so setSupportActionBar
             * must run before it.
             */
            @JvmStatic
            fun setToolbar(
                activity: AppCompatActivity,
                tb: Toolbar,
                uiParams: UiParams,
                title: String?,
                fontManager: FontManager,
                isBackButtonNeeded: Boolean
            ) {

                activity.setSupportActionBar(tb)
                // The up arrow is shown whenever a fragment sits on the back stack, or when the
                // caller asks for it. Example: with 0 back-stack entries and isBackButtonNeeded
                // false, no arrow is shown.
                if (activity.supportFragmentManager.backStackEntryCount >0 || isBackButtonNeeded) {
                    val actionBar = activity.supportActionBar
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true)
                        actionBar.setDisplayShowHomeEnabled(true)
                        val upArrow = tb.getNavigationIcon()
                        if (upArrow != null) {
                            // The arrow is tinted with the same colour as the title text, so it
                            // stays readable on the bar background.
                            upArrow.applyTintColorOnDrawable(uiParams.navigationBarTextColor)
                        }
                        // Tapping the arrow goes through onBackPressed, so it pops a fragment
                        // back-stack entry first and only then leaves the activity.
                        tb.setNavigationOnClickListener { activity.onBackPressed() }
                    }
                }

                // With gradient enabled, the background runs from the first colour at the left
                // edge to the second at the right, with square corners. Otherwise a single tint
                // colour is used.
                if (uiParams.navBarGradientEnabled) {
                    val gd = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(uiParams.navBarGradientFirstColor, uiParams.navBarGradientSecondColor)
                    )
                    gd.setCornerRadius(0f)
                    tb.background = gd
                } else {
                    tb.setBackgroundColor(uiParams.navigationBarTintColor)
                }

                // The title is cleared first, so in logo mode the bar shows the logo view and no
                // text.
                activity.title = ""
                if (!uiParams.isNavBarLogoEnabled) {
                    val description = activity.getString(R.string.logoTitle)
                    activity.title = title ?: description
                    tb.setTitleTextColor(uiParams.navigationBarTextColor)
                    // The literal "systemDefault" keeps the platform typeface and skips the
                    // asynchronous font request. Any other family is fetched by fontManager, which
                    // reports back through the callback.
                    if(uiParams.fontFamily != "systemDefault") {
                        fontManager.getFont(uiParams.fontFamily, fontStyle = null,
                            callback = object : FontsContractCompat.FontRequestCallback() {
                                override fun onTypefaceRetrieved(typeface: Typeface?) {
                                    // This callback runs later, so with a null title it reads
                                    // activity.title at that moment. If no typeface is delivered,
                                    // the plain text is set again without a span.
                                    val s: SpannableString = SpannableString(title ?: activity.title)
                                    if(typeface != null) {
                                        s.setSpan(
                                            WhitebrandingTypefaceSpan(uiParams.fontFamily, typeface),
                                            0,
                                            s.length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    activity.title = s
                                }
                            })
                    }
                } else {
                    // The logo view is optional in the toolbar layout. If it is missing, the safe
                    // call does nothing.
                    val logo = tb.findViewById<ImageView>(R.id.action_bar_logo)
                    logo?.visibility = View.VISIBLE
                }
                // This runs synchronously, before any font callback. The toolbar first shows
                // activity.title, which is the passed title or else the logo title, or "" in logo
                // mode. onTypefaceRetrieved later reapplies it with the font span.
                tb.setTitle(activity.title)
            }
        }

        /** Start/stop counter of this Activity: incremented in onStart, decremented in onStop. */
        protected var appActivityCounter = 0
        /** Variable that defines if Activity stopped */
        var isStopped: Boolean = true
            get() { return field }
            /**
             * Only onStart and onStop change this. It starts true, so the activity reads as
             * stopped until its first onStart.
             */
            private set

        /**
         * Cached content fragment. It is refreshed only by getContentFragment, so other code
         * should call that method instead of reading this field directly.
         */
        private var contentFragment: Fragment? = null

        /**
         * This is evaluated on every access, so a change to isAppAnalyticsEnabled takes effect on
         * the next call. A null result turns every tracking method below into a no-op.
         */
        private val analyticsManager: FATrackManager?
            get() = if (uiParams.isAppAnalyticsEnabled)
                faTrackManager
            else
                null

        init {
            // This lookup runs during construction. getContentFragment repeats it whenever a
            // current value is needed.
            contentFragment = supportFragmentManager.findFragmentById(CONTENT_FRAGMENT_CONTAINER)
        }

        /*======================================================
         * Event listeners and overrides
         */

       private fun instantiateFragment(canonicalName:String, args: Bundle?): Fragment {
            // Both branches build the fragment through the manager's fragment factory. Arguments
            // are attached only when a bundle is given, so a null bundle leaves any arguments the
            // factory set unchanged.
            var fragment: Fragment? = null
            if (args == null) {
                fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader,canonicalName)
            } else {
                fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader,canonicalName)
                fragment.arguments = args
            }
            return fragment
        }

       /**
        * Only an explicit true reuses an existing fragment. It looks the fragment up by the
        * class-name tag and falls back to a new instance if none is found. Null or false always
        * builds a new instance.
        */
       private fun obtainFragment(canonicalName: String, args: Bundle?, reuseExisting: Boolean?): Fragment {
            return if (reuseExisting == true) {
                    val frag = supportFragmentManager.findFragmentByTag(canonicalName)
                    frag ?: instantiateFragment(canonicalName,args)
                } else
                    instantiateFragment(canonicalName,args)
        }

        protected fun getContentFragment(): Fragment? {
            // The fragment currently shown in the content container, or null when the container is
            // empty.
            contentFragment = supportFragmentManager.findFragmentById(CONTENT_FRAGMENT_CONTAINER)
            return contentFragment
        }
        /**
         * Navigation is skipped in both states, because a transaction on a dying activity has
         * nothing left to show.
         */
        private fun isFinishingOrDestroyed() = isDestroyed || isFinishing

        /**
         * Opens a fragment by its class name, without arguments.
         */
        override fun goToFragment(canonicalName: String?) {
            goToFragment(canonicalName, null)
        }

        /**
         * Opens a fragment in the content container.
         */
        override fun goToFragment(
            canonicalName: String?,
            args: Bundle?,
            replace: Boolean?
        ) {
            val supportFragmentManager = supportFragmentManager
            goToFragment(supportFragmentManager, canonicalName, args, replace);
        }

        override fun goToFragment(fragMan: FragmentManager, canonicalName: String?, args: Bundle?, replace: Boolean?) {
            hideSoftKeyboard()
            // Nothing happens for a null or empty name, for a finishing or destroyed activity, or
            // when the activity's manager, which the fragment is added to, already holds a fragment
            // tagged with this name. Repeated calls therefore never stack duplicates of the same screen.
            if(canonicalName == null || canonicalName.isEmpty() || isFinishingOrDestroyed() || supportFragmentManager.findFragmentByTag(canonicalName) != null){
                return
            }
            val fragment = obtainFragment(canonicalName, args, true)
            val fm = supportFragmentManager
            val fragmentTransaction = fm.beginTransaction()
            // replace=true swaps the whole container with a fade and adds no back-stack entry, so
            // back does not return to the old screen. False or null adds the fragment on top with
            // a slide and records it under its name, so back pops it.
            if(replace == true){
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out)
                    .replace(CONTENT_FRAGMENT_CONTAINER, fragment, canonicalName)
            }else{
                fragmentTransaction.setCustomAnimations(R.anim.right_in,android.R.anim.slide_out_right,R.anim.right_in,android.R.anim.slide_out_right)
                    .add(CONTENT_FRAGMENT_CONTAINER, fragment, canonicalName)
                    .addToBackStack(canonicalName)
            }
            // This commits even after the activity state has been saved, instead of throwing. The
            // cost is that the change can be lost if the activity is later restored from that
            // saved state.
            fragmentTransaction.commitAllowingStateLoss()
        }

        /**
         * Replaces the current fragment with the fragment, having a supplied "canonical name" of Class,
         * i.e. Java type name). If the fragment is already added, then if the flag "mustReuse" is FALSE,
         * the fragment sill be created anew. Before replacing the current fragment, a "back stack" is
         * modified by adding (to supplied flag) the "canonical name" of the fragment.
         *
         * @param canonicalName the full Java name of the Fragment (its class name).
         * @param bundle Bundle to pass to the new Fragment
         * @param mustReuse added fragment should be reused in the stack
         *
         */
        protected fun goToFragment(
            canonicalName: String,
            bundle: Bundle?,
            mustReuse: Boolean,
            addToBackStack: Boolean
        ): Fragment? {

            // Returns null without any transaction while the activity is finishing or destroyed.
            // Otherwise it returns the fragment that was placed, which may be a reused instance
            // when mustReuse is true.
            if(isFinishingOrDestroyed()){
                return null
            }

            // Unlike the interface overloads, this one does not check for a fragment already
            // tagged with this name. With mustReuse false it can place a second instance of the
            // same screen.
            val fragment = obtainFragment(canonicalName, bundle, mustReuse)
            replaceContentFragment(canonicalName, addToBackStack, fragment)

            return fragment
        }

        /**
        * Replace content fragment.
        */
        protected fun replaceContentFragment(
            canonicalName: String,
            addToBackStack: Boolean,
            fragment: Fragment
        ) {
            val transaction =
                supportFragmentManager.beginTransaction()
            // replace removes every fragment in the container before adding this one, and it tags
            // the new fragment with canonicalName so later findFragmentByTag calls can reach it.
            transaction.replace(
                CONTENT_FRAGMENT_CONTAINER,
                fragment,
                canonicalName
            )
            // Without a back-stack entry the replacement is permanent, and back leaves the
            // activity instead of restoring the previous fragment.
            if (addToBackStack) {
                transaction.addToBackStack(canonicalName)
            }

            transaction.commitAllowingStateLoss()
        }

        /**
         * Removes the Content Fragment.
         */
        protected fun removeContentFragment() {
            getContentFragment()
            // getContentFragment above refreshes the cached field. A fragment that is not added is
            // skipped, because removing it has no effect.
            if (contentFragment != null && contentFragment!!.isAdded) {
                removeFragmentWithBackStack(contentFragment!!)
            }
        }

        /**
         * Remove fragment from the container.
         */
        private fun removeFragmentWithBackStack(currentContentFragment: Fragment) {
            val transaction =
                supportFragmentManager.beginTransaction()
            transaction.remove(currentContentFragment)

            // The removal is recorded on the back stack under the fragment's class name, so
            // pressing back re-adds the removed fragment.
            transaction.addToBackStack(currentContentFragment.javaClass.canonicalName)
            transaction.commitAllowingStateLoss()
        }

        override fun goToLogin() {
            // NEW_TASK with CLEAR_TOP closes any activities above an existing login screen. finish
            // then drops this activity, so back does not return to it.
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }

        fun backToFragment(targetFragment: Class<out Fragment>) {
            var fragmentManager = supportFragmentManager
            while(true){
                // Reads the newest fragment the manager holds. last() throws
                // NoSuchElementException if the manager holds no fragments.
                val frag = fragmentManager.fragments.last()
                if( frag.javaClass == targetFragment) {
                    break
                }else{
                    // Pops one entry at a time until the target class is on top. It also stops
                    // when nothing is left to pop, so a class that is absent empties the back
                    // stack instead of looping forever.
                    if (!fragmentManager.popBackStackImmediate()) {
                        break
                    }
                }
            }
        }

        /**
         * True only when FPS is enabled in the UI parameters and a current customer exists. That
         * customer's favourite deployment country must also have FPS active, or the customer's mpp
         * data must have fines active. A missing customer always gives false.
         */
        fun isFpsActive() =
            (uiParams.isFPSEnabled
                    && (flowbirdRepository.getAccountRepository().getCurrentCustomer().let {
                    (it != null && TrademarkSingleton.getDeploymentCountry(it.favouriteCountryCode)?.fpsActive == true)
                            || (it != null && it.mpp?.isFineActive == true)
                })
                    )

        /**
         * Clears the stored account and social authentication data.
         */
        protected fun clearUserData() {
            // Clears both the account data and the stored social sign-in data, so no part of the
            // old session stays behind.
            flowbirdRepository.accountRepository.reset()
            credentialsKeeper.setSocialAuthData(null)
        }

    // PUBLIC INTERFACE

        public override fun setAnalyticsUserId(userId: String) {
            //Set hashed id as a user property also
            analyticsManager?.setUserProperty(getString(R.string.analytics_tag_properties_user_id),userId)
            // The same id is sent both as a user property and as the analytics user id. Both calls
            // are skipped while analytics is disabled.
            analyticsManager?.setUserId(userId)
        }

        fun setAnalyticsUserProperty(propName: String,propValue: String) {
            analyticsManager?.setUserProperty(propName,propValue)
        }

        /**
         * Calls with a screen name that is already resolved end here. The resource-id overload
         * below resolves its names and then delegates to this method.
         */
        public override fun trackScreen(screenName: String,params:List<Pair<String, String>>?) {
            analyticsManager?.trackScreen(screenName,params)
        }

    /**
     * Segments Analytics data.
     */
        fun trackScreenWithMetric(screenName: String,index: Int,metric:Float){
            analyticsManager?.trackScreenWithMetric(screenName,index, metric)
        }

        /**
         * Segments Analytics data.
         */
        override fun trackScreen(
            screenNameId: Int,
            params: List<Pair<Int, String>>?
        ) {
            // A missing string resource leaves screenName null. In that case nothing is tracked,
            // and no exception reaches the caller.
            var screenName: String? = null
            try{
                screenName = getString(screenNameId)
            }catch (e:Resources.NotFoundException){
            }
            var out:List<Pair<String, String>>? = null
            if(params != null){
                val arrayPairs: ArrayList<Pair<String, String>> = ArrayList<Pair<String, String>>(params.size)
                for(p in params){
                    var key: String? = null
                    try{
                        key = getString(p.first)
                    }catch (e:Resources.NotFoundException){
                    }
                    // A parameter whose key resource is missing is still sent, with an empty key.
                    // Example: [(missing id, "42")] becomes [("", "42")].
                    key = key ?: ""
                    arrayPairs.add(Pair(key,p.second))
                }
                out = arrayPairs
            }
            // A null params list is passed on as null, not as an empty list.
            screenName?.let {
                trackScreen(it,out)
            }
        }

        /**
         * Track Campaign user type
         */
        override fun trackCampaignUserType(screenName: String, category: CustomerCategory){
            analyticsManager?.trackCampaignUserType(screenName, category);
        }

        /**
         * Segments Analytics data.
         */
        override fun trackEvent(
            category: String,
            action: String,
            label: String?,
            value: Long?
        ) {
            // Like every tracking call here, nothing is sent while analyticsManager is null.
            analyticsManager?.trackEvent(category, action, label, value)
        }
        /**
         * Segments Analytics data.
         */
        override fun trackEvent(eventName: String, params:Bundle?) {
            analyticsManager?.trackEvent(eventName, params)
        }

    /**
     * Segments Analytics data.
     */
    override fun trackUserTimings(timingIntervalMilliseconds: Long, timingName: String?) {
         analyticsManager?.trackUserTimings(timingIntervalMilliseconds, timingName)
    }

        override fun checkThirdPartyAppInstalled(appPackage: String?): Boolean {
            if(appPackage == null){
                return false;
            }
            val pm: PackageManager = packageManager
            // Reports true only when the package exposes a launch intent. An installed package
            // with no launchable activity reports false.
            if (pm.getLaunchIntentForPackage(appPackage) != null) return true
            return false
       }

        /**
         * Method to control InApp Review frequency
         * call showInAppReview when you want to show the in app review when performing an action
         * if action is bought ticket, should set true the param isBoughtTicket
         */
        fun showRateUsInApp(isBoughtTicket: Boolean = false){
            // The block waits until the activity is at least started, and it runs within
            // lifecycleScope, which is cancelled when the activity is destroyed.
            lifecycleScope.launchWhenStarted {
                val appRater = sharedPreferences.appRaterFlow.first()

                // The purchase counter is raised before showInAppReview, so that call already
                // counts the current purchase.
                if(isBoughtTicket) appRater.boughtTicketsCount = appRater.boughtTicketsCount + 1
                appRater.showInAppReview(this@AbstractActivity, uiParams)

                // The same object is written back after showInAppReview. The increment, and any
                // change made to the object during the call, is stored for the next call.
                sharedPreferences.updateAppRaterValues(appRater)
            }
        }

        /** hide the keyboard from the current focused view */
        fun hideSoftKeyboard() {
            currentFocus?.let {
                // Clearing focus first stops the focused field from bringing the keyboard straight
                // back. With no focused view, nothing happens.
                it.clearFocus()
                val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }

        /**
         * Updates current User Analytics properties.
         */
        protected fun setUserAnalyticsProperties(): String? {
            var ret: String? = null
            val customer = flowbirdRepository.accountRepository.currentCustomer
            if (customer != null) {
                // The hashed id is both the return value and the gate. With no customer, or no
                // hashed id, nothing is set and null is returned.
                ret = customer.person.hashedId
                if (ret != null) {
                    setAnalyticsUserId(ret)
                    setAnalyticsUserProperty(
                        getString(R.string.firebase_analytics_user_property_country),
                        customer.person.favouriteCountry ?: uiParams.defaultFavouriteCountry
                    )
                    setAnalyticsUserProperty(
                        getString(R.string.firebase_analytics_user_property_category),
                        customer.category.toString()
                    )
                }
            }
            return ret
        }

        override fun onCreate(savedInstanceState: Bundle?){
            super.onCreate(savedInstanceState)
            val displayMetrics = resources.displayMetrics
            // Resolution is recorded as width x height in pixels, for example "1080x2340". Like
            // any analytics call, it is dropped while analytics is disabled.
            setAnalyticsUserProperty(getString(R.string.firebase_analytics_user_property_screen_resolution), "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}")
    }

        /**
         * Forwards activity results to the fragments currently in the stack.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Each fragment in currentFragmentsInStack receives the same request code, result code
            // and data, after the activity's own handling.
            for (fragment in currentFragmentsInStack) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }

        override fun onStart() {
            super.onStart()
            isStopped = false
            // Both start/stop updates come after super.onStart, so they reflect a fully started
            // activity.
            appActivityCounter++
        }

        override fun onStop() {
            // Both updates happen before super.onStop, so code running during the stop already
            // sees the activity as stopped.
            isStopped = true
            appActivityCounter--
            super.onStop()
        }

        override fun applyOverrideConfiguration(overrideConfiguration:Configuration?) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && resources.configuration.uiMode == applicationContext.resources.configuration.uiMode) {
                // Before Oreo, skip the override when the uiMode already matches the application's
                return
            }
            super.applyOverrideConfiguration(overrideConfiguration)
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            // Only the home/up item is handled here. Every other item returns false, and super is
            // not consulted.
            when (item.itemId) {
                android.R.id.home -> {
                    val upIntent = supportParentActivityIntent
                    if (upIntent != null) {
                        if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                            // This activity is NOT part of this app's task, so create a new task
                            // when navigating up, with a synthesized back stack.
                            TaskStackBuilder.create(this)
                                .addNextIntent(upIntent) // Navigate up to the closest parent
                                .startActivities()
                            finish()
                        } else { // This activity is part of this app's task, so simply
                            // navigate up to the logical parent activity.
                            NavUtils.navigateUpTo(this, upIntent)
                        }
                    }
                    // The up press is reported as handled even when no parent intent is declared,
                    // and in that case nothing happens.
                    return true
                }
            }
            return false
        }

        fun setDefaultToolbar(toolbar: Toolbar?, isBackButtonNeeded: Boolean = false, title: String? = null) {
            // A null toolbar is ignored. Otherwise the toolbar is styled with this activity's own
            // UI parameters and font manager.
            toolbar?.let {
                setToolbar(this, toolbar, this.uiParams, title, this.fontManager, isBackButtonNeeded)
            }
        }

        protected open fun clearStackFragment() {
            // The loop bound is the entry count read before any pop. POP_BACK_STACK_INCLUSIVE with
            // a null name pops every entry in the first pass.
            val size = supportFragmentManager.backStackEntryCount
            for (i in 0 until size) {
                supportFragmentManager.popBackStackImmediate(
                    null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }

        fun setUpSearchAction(
            menu: Menu,
            onTextChange: (text: String) -> Unit,
            queryHintId: Int? = null,
            isIconifiedByDefault: Boolean = true,
            initialQuery: String? = null
        ) {
            // The search action is looked up by a fixed menu id. The rest only runs if its action
            // view is a SearchView.
            val searchItem = menu.findItem(R.id.shop_search)
            val searchView = searchItem.actionView as? SearchView
            searchView?.let {
                it.setIconifiedByDefault(isIconifiedByDefault)
                it.isFocusable = true
                queryHintId?.let {
                    searchView.queryHint = getTranslatedString(queryHintId)
                }
                initialQuery?.let {
                    searchView.setQuery(it, false)
                }
                searchView.onQueryTextChangedListener(onTextChange)
                // An iconified search sits on the toolbar and uses the toolbar's action colour. An
                // expanded one uses white. The same colour tints the icons and the text below.
                val color =
                    if (isIconifiedByDefault) uiParams.navBarActionColor else uiParams.white100

                val searchIcon: ImageView? = searchView.findViewById(R.id.search_mag_icon)
                searchIcon?.let {
                    it.applyTintColorOnImageView(
                        color
                    )
                }

                val searchCloseIcon: ImageView? = searchView.findViewById(R.id.search_close_btn)
                searchCloseIcon?.let {
                    it.applyTintColorOnImageView(
                        color
                    )
                }

                val searchVoiceIcon: ImageView? = searchView.findViewById(R.id.search_voice_btn)
                searchVoiceIcon?.let {
                    it.applyTintColorOnImageView(
                        color
                    )
                }

                (searchView.findViewById<View>(R.id.search_plate) as? LinearLayout)
                    ?.let {
                        (it.layoutParams as? LinearLayout.LayoutParams)
                            ?.apply {
                                // Removing the plate's left margin lines the text field up with
                                // the search icon.
                                leftMargin = 0
                            }
                    }

                (searchView.findViewById<View>(R.id.search_src_text) as? EditText)
                    ?.let { editText ->
                        editText.setTextColor(color)
                        // The hint uses the text colour at half alpha, so it reads as secondary
                        // text.
                        editText.setHintTextColor(
                            UiParamsSetter.applyAlphaToColor(
                                color,
                                0.5f
                            )
                        )
                    }
                // Focus is requested before the iconified state is applied last, so the view opens
                // expanded or collapsed as the caller asked.
                searchView.requestFocus()
                searchView.isIconified = isIconifiedByDefault
            }
        }

        override fun goToPlayMarket(appPackage: String) {
            try {
                // Tries the store app first through the market scheme.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackage")
                    )
                )
            } catch (anfe: android.content.ActivityNotFoundException) {
                // If no app can handle the market scheme, the same listing opens as a web page. If
                // no app can open that page either, the exception from this call is not caught.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackage")
                    )
                )
            }
        }
}
