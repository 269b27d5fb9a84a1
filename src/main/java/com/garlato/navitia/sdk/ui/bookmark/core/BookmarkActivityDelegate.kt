/*
 * Routes bookmark navigation for a host activity. attach stores the activity weakly, and
 * onBackPressed can only find a fragment after that. openFavorites shows the favorites screen in
 * the caller's container and then reports the navigation to BookmarkUI.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.router.module.BookmarkRouter
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteFragment
import java.lang.ref.WeakReference

class BookmarkActivityDelegate : BookmarkRouter {

	/**
	 * Weak, so the delegate does not keep the activity alive; it stays empty until attach.
	 */
	private var activityRef = WeakReference<AppCompatActivity?>(null)
	internal var hasActivityAttached = false

	internal fun attach(activity: AppCompatActivity) {
		activityRef = WeakReference(activity)
		hasActivityAttached = true
	}

	fun onBackPressed(): Boolean {
		var currentFragment = activityRef.get()?.supportFragmentManager?.fragments?.lastOrNull()
		// Looks one level into a NavHostFragment so that its current child is checked instead.
		if (currentFragment is NavHostFragment) {
			currentFragment = currentFragment.childFragmentManager.fragments.lastOrNull()
		}

		// Returns true only when the favorites screen took the back press; false leaves it to the
		// caller.
		return if (currentFragment is FavoriteFragment) {
			currentFragment.onBackPressed()
			true
		} else {
			false
		}

	}

	override fun openFavorites(
		fragmentManager: FragmentManager,
		viewId: Int,
		tabPosition: Int,
		onBack: () -> Unit
	) {
		FavoriteFragment.newInstance(true, tabPosition)
			.apply { onBackExternal = onBack }
			.let { fragmentManager.navigateTo(
				viewId = viewId,
				fragment = it
			) }
		// Fires after the fragment transaction is requested, tagging this entry as coming from
		// outside the bookmark module.
		BookmarkUI.getInstance().onNavigate.invoke(BookmarkNavigation.EXTERNAL_TO_FAVORITES)
	}
}
