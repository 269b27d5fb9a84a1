/*
 * Runs a swipeable tutorial overlay whose pages come from the subclass. onCreate inflates the
 * binding and then, in a main-thread coroutine, gives each page its own indicator dots and places
 * the pages in a ViewPager through TutorialAdapter. It also wires the close button and the left
 * and right arrows. Each page change tracks a screen name made from the 1-based page number and
 * the matching entry of titles, hides the close button on the last page and dims whichever arrow
 * cannot move further. Every exit sets RESULT_OK, and it may first open card validation.
 */
package group.flowbird.mpp.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ActivityTutorialOverlayBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.initializers.SwipeIndicatorInitializer
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BaseOverlayTutorialActivity : ScreenTrackAbstractActivity(), CoroutineScope {

    /**
     * Assigned in onCreate; because it is lateinit, any read before setContentView throws, which
     * is why every listener and tint update is set up after it.
     */
    protected lateinit var binding: ActivityTutorialOverlayBinding

    /**
     * Called once, from onCreate's coroutine; list order is page order, and each page is searched
     * for an indicators_to_skip container.
     */
    protected abstract fun getTutorialPages(layoutInflater: LayoutInflater): ArrayList<View>

    /**
     * Builds pagesCount dots, selects the one at page in the primary colour and appends them to
     * this page's own row; with 3 pages, page 1 shows three dots with the second selected. A page
     * without the row gets no dots, through the safe call.
     */
    private fun addPageIndicators(page: Int, view: View, pagesCount: Int) {
        val indicators: LinearLayout? = view.findViewById(R.id.indicators_to_skip)
        SwipeIndicatorInitializer.getIndicators(this, -1, pagesCount).apply {
            SwipeIndicatorInitializer.selectIndicator(this, uiParams.primary100, -1, page)
            forEach {
                indicators?.addView(it)
            }
        }
    }

    /**
     * For subclasses: a full-size vertical LinearLayout with only top padding, ready to hold one
     * page's content.
     */
    protected fun getEmptyPage(): LinearLayout {
        return LinearLayout(this@BaseOverlayTutorialActivity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
            setPadding(0, resources.getDimensionPixelSize(R.dimen.tutorial_overlay_page_padding_top), 0, 0)
        }
    }

    /**
     * RESULT_OK is set before leaving on both paths; a skip leaves through onBackPressed,
     * otherwise the activity just finishes.
     */
    private fun finishTutorial(isSkipTutorial: Boolean) {
        setResult(Activity.RESULT_OK)
        if (isSkipTutorial) {
            onBackPressed()
        } else {
            finish()
        }
    }

    /**
     * In post-payment countries, starts the validation of a bank card token still waiting for it,
     * then finishes the tutorial
     */
    protected fun gotoValidateExistedToken(isSkipTutorial: Boolean = false) {
        // Every branch calls finishTutorial exactly once; card validation in
        // VALIDATE_EXISTED_TOKEN mode is started first only when the current customer's person has
        // both a token and a brand to validate.
        if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
            flowbirdRepository.accountRepository.getCurrentCustomer()?.person?.let { person ->
                if (person.bankCardTokenToValidate.isNotNullOrEmpty() && person.bankCardBrandToValidate.isNotNullOrEmpty()) {
                    startActivity(CreditCardRegistrationActivity.getIntent(this@BaseOverlayTutorialActivity, CreditCardAction.VALIDATE_EXISTED_TOKEN))
                    finishTutorial(isSkipTutorial)
                } else {
                    finishTutorial(isSkipTutorial)
                }
            } ?: finishTutorial(isSkipTutorial)
        } else {
            finishTutorial(isSkipTutorial)
        }
    }

    /**
     * MainScope dispatches on the main thread, so the page setup launched in onCreate can touch
     * views directly.
     */
    private val scope: CoroutineScope = MainScope()

    /**
     * The activity serves as its own CoroutineScope by delegating to the MainScope context, which
     * lets onCreate call launch directly.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext


    /**
     * lazy defers the lookup until first read, after the activity has a context.
     */
    protected val defaultMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.common_default_margin)
    }

    /**
     * Filled by subclasses; entry i names page i + 1 in tracked screen names. The first page reads
     * titles[0], while page changes use an empty title when the list is shorter than the page
     * count.
     */
    protected val titles: ArrayList<String> = arrayListOf()

    /**
     * Runs during construction, before onCreate; nothing is injected when rootComponent is null.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * Inflated without a parent, so the layout root's layout params are not applied; the caller
     * adds the TextView to a container itself.
     */
    @SuppressLint("InflateParams")
    protected fun getLabel(inflater: LayoutInflater): TextView {
        return inflater.inflate(R.layout.btn_action_text, null, false) as TextView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTutorialOverlayBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The binding already exists here because setContentView ran above.
        launch {
            val inflater = LayoutInflater.from(this@BaseOverlayTutorialActivity)
            getTutorialPages(inflater).apply {
                forEachIndexed { index, view -> addPageIndicators(index, view, size) }

                // Tracks the first page right away, numbered 1 with titles[0].
                trackScreen(
                        String.format(this@BaseOverlayTutorialActivity.getString(R.string.tutorial_page_screen_name), 1, titles[0])
                )

                // this@apply is the page list, so the adapter shows exactly the pages built above.
                binding.viewPager.adapter = TutorialAdapter(this@apply)
                with(binding.viewPager) {
                    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                        override fun onPageScrollStateChanged(state: Int) {
                            //Not needed
                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            //Not needed
                        }

                        override fun onPageSelected(position: Int) {
                            // position is 0-based, so the third page tracks number 3 with
                            // titles[2], or an empty title when titles has only two entries.
                            trackScreen(
                                    String.format(
                                            this@BaseOverlayTutorialActivity.getString(R.string.tutorial_page_screen_name),
                                            position + 1,
                                            if (titles.size > position)
                                                titles[position]
                                            else ""
                                    )
                            )
                            // lastIndex is the page list's, from the enclosing apply.
                            binding.close.visibility = if (position == lastIndex) View.INVISIBLE else View.VISIBLE
                            updateArrowTints(position, lastIndex)
                        }
                    })
                }

                // Logs an event named after the current 1-based page and the skip label, then
                // leaves through the token check in skip mode, which exits via onBackPressed.
                binding.close.setOnClickListener {
                    trackEvent(
                            String.format(
                                    this@BaseOverlayTutorialActivity.getString(R.string.tutorial_page_screen_name),
                                    binding.viewPager.currentItem + 1,
                                    getString(R.string.tutorial_button_skip)
                            ),
                            null
                    )
                    gotoValidateExistedToken(true)
                }

                binding.arrowLeft.setOnClickListener {
                    with(binding.viewPager) {
                        // Clamped at 0, so tapping left on the first page stays put.
                        setCurrentItem((currentItem - 1).coerceAtLeast(0), true)
                    }
                }
                binding.arrowRight.setOnClickListener {
                    with(binding.viewPager) {
                        // Clamped to the last index: with 4 pages, tapping right on index 3 stays
                        // at 3.
                        setCurrentItem((currentItem + 1).coerceAtMost(this@apply.lastIndex), true)
                    }
                }
                // Sets the tints for page 0 before any page change has been handled.
                updateArrowTints(0, lastIndex)
            }
        }
    }

    /**
     * Resets both arrows to white, then dims the one that cannot move: left on the first page,
     * right on the last; with a single page both are dimmed.
     */
    private fun updateArrowTints(pageIndex: Int, lastPageIndex: Int) {
        val unselectedTint = uiParams.black50
        with(binding.arrowLeft) {
            this.applyTintColorOnImageView(Color.WHITE)
            if (pageIndex == 0) {
                this.applyTintColorOnImageView(unselectedTint)
            }
        }

        with(binding.arrowRight) {
            this.applyTintColorOnImageView(Color.WHITE)
            if (pageIndex == lastPageIndex) {
                this.applyTintColorOnImageView(unselectedTint)
            }
        }
    }

    /**
     * View pager adapter
     * @param views the views to display
     */
    protected inner class TutorialAdapter(val views: List<View>) : PagerAdapter() {

        /**
         * Instantiate one page of the tutorial
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Pages are reused from the list, not created; destroyItem detaches the same View, so
            // it can be added to a container again later.
            val view = views[position]
            container.addView(view)
            return view
        }

        /**
         * Destroy one page of the tutorial
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Get the number of views
         * @return the number of views
         */
        override fun getCount(): Int {
            return views.size
        }

        /**
         * Check association between view and object
         * @param view   the view to check
         * @param object the object to check
         * @return true if the view corresponds to the object
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page View itself as the key, so comparing the view with
            // the key is enough.
            return view == `object`
        }
    }
}
