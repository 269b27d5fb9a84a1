/*
 * Dagger singleton component built from BookmarkModule. Its inject methods fill the injected
 * members of BookmarkUI and of the favorite and autocompletion fragments, so each object must be
 * passed in before those members are read.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.di

import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.AutoCompletionFragment
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [BookmarkModule::class])
interface BookmarkComponent {

    fun inject(bookmarkUI: BookmarkUI)

    fun inject(favoriteFragment: FavoriteFragment)

    fun inject(autoCompletionFragment: AutoCompletionFragment)
}
