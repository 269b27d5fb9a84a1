/*
 * Shows a swipeable tutorial built from the views a subclass supplies in onBoardingStepViews. The
 * tab layout is bound to the pager as its page indicator. A close button finishes the activity,
 * and it is hidden while the last page is selected. The adapter adds and removes the supplied view
 * instances themselves rather than creating new views.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import group.flowbird.mpp.databinding.ActivityOnboadingBinding

abstract class BaseOnboardingActivity : AbstractActivity() {
    private lateinit var binding: ActivityOnboadingBinding


    private fun setViewpagerAdapter() {
        val adapter = TutorialViewPagerAdapter(onBoardingStepViews)
        binding.viewpager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewpager)
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the other
                // views do not shift.
                binding.closeButton.visibility = if (isLastPage(position)) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboadingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setupCloseButton()

        setViewpagerAdapter()
    }


    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener {
            closeOnboarding(it)
        }
    }

    private fun closeOnboarding(view: View) {
        finish()
    }

    fun isLastPage(position: Int): Boolean {
        // For example, with three views the last position is 2; an empty list gives -1, which no
        // page position matches.
        return position == onBoardingStepViews.size - 1
    }

    /**
     * Read during onCreate, so a subclass must be able to supply it by then.
     */
    protected abstract val onBoardingStepViews: ArrayList<View>

    class TutorialViewPagerAdapter(private val stepViews: ArrayList<View>) :
        PagerAdapter() {
        override
        fun getPageTitle(position: Int): CharSequence {
            // Empty titles leave the tabs without text, so they act only as position indicators.
            return ""
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The stored view is added directly, so each view must not already have another parent
            // when its page is created.
            val view = stepViews[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return stepViews.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the view itself, so a page key matches only its own view.
            return view == `object`
        }
    }
}
