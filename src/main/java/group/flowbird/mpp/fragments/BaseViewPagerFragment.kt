/*
 * Shows a tab strip over a ViewPager2 whose pages and tab labels come from a subclass.
 * onViewCreated finds the toolbar, tab layout and pager in the inflated
 * BaseViewPagerFragmentBinding. setupTabs then builds the adapter from getPagesWithNames and links
 * each tab to its page. Every page change calls the subclass's onTabSelected and then
 * updateOptionMenu with the toolbar's menu. Tab labels are MTextView views styled by getParams and
 * the branding's tab text colour.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.BaseViewPagerFragmentBinding
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

@StabilityInferred(parameters = 0)
abstract class BaseViewPagerFragment : BaseDownloadPdfFragment() {

    /**
     * Assigned in setupTabs, so subclasses may read tabAdapter, viewPager and tabLayout only after
     * onViewCreated has run.
     */
    protected lateinit var tabAdapter: BaseViewPagerAdapter
    protected lateinit var viewPager: ViewPager2
    private lateinit var toolbar: Toolbar

    protected lateinit var tabLayout: TabLayout

    abstract fun getPagesWithNames(): ArrayList<Pair<Fragment, Int>>
    abstract fun onTabSelected(position: Int)
    abstract fun updateOptionMenu(menu: Menu)

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BaseViewPagerFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar must be assigned before setupTabs, because the page-change callback reads
        // toolbar.menu.
        toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        (activity as? NoTitleActivity)?.setDefaultToolbar(toolbar)

        tabLayout = view.findViewById(R.id.tabLayout) ?: view.findViewById(R.id.tab_layout) // the events pager's view_pager layout names it tab_layout
        viewPager = view.findViewById(R.id.viewPager)
        setupTabs()
    }

    private fun setupTabs() {
        val pagesWithNames = getPagesWithNames()
        tabAdapter = BaseViewPagerAdapter(childFragmentManager, pagesWithNames)
        viewPager.adapter = tabAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The subclass reacts to the new page first, so updateOptionMenu sees any state
                // that onTabSelected changed.
                onTabSelected(position)
                updateOptionMenu(toolbar.menu)
            }
        })
        // The flags are autoRefresh true and smoothScroll false: tabs are rebuilt if the adapter's
        // data changes, and tapping a tab jumps to its page without animation.
        TabLayoutMediator(tabLayout, viewPager, true, false) { tab, position ->
            val customTextView = MTextView(viewPager.context)
            // With the default true to R.dimen.textSizeL, labels show in capitals at that
            // dimension, which getDimension converts to pixels.
            val (isAllCaps, textSize) = getParams()
            // The Int in each pair is used as a string resource id and passed through
            // getTranslatedString.
            customTextView.text = getTranslatedString(pagesWithNames[position].second)
            customTextView.gravity = Gravity.CENTER
            customTextView.isAllCaps = isAllCaps
            customTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, customTextView.resources.getDimension(textSize))
            customTextView.applyTextColor(uiParams.primaryTabText)
            tab.customView = customTextView
        }.attach()
    }

    /**
     * Subclasses override this to change label capitalisation or size; the Int is a dimension
     * resource id, not a pixel value.
     */
    open fun getParams(): Pair<Boolean, Int> = true to R.dimen.textSizeL

    /**
     * Uses the child fragment manager and this fragment's lifecycle; the page count and order
     * follow the pages list exactly.
     */
    inner class BaseViewPagerAdapter(fragmentManager: FragmentManager, val pages: List<Pair<Fragment, Int>>) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment {
            // Returns the instance already held in the list instead of building a new fragment.
            return pages[position].first
        }
    }


}
