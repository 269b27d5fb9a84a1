/*
 * Dagger module that supplies the Android context given to its constructor and binds each bookmark
 * repository interface to one concrete class. Every binding is a singleton within the component,
 * so all consumers share one instance of each repository. It also includes the view model
 * bindings.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.di

import android.content.Context
import com.garlato.navitia.sdk.ui.bookmark.data.repository.DatabaseFavoriteRepository
import com.garlato.navitia.sdk.ui.bookmark.data.repository.ExpertAutoCompletionRepository
import com.garlato.navitia.sdk.ui.bookmark.data.repository.ExpertLiveDataRepository
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.AutoCompletionRepository
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.LiveDataRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [BookmarkViewModelModule::class])
class BookmarkModule(val context: Context) {

    /**
     * Every class that asks for a Context receives this one constructor argument.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = context

    /**
     * The concrete repository arrives as a parameter, so Dagger must be able to construct it
     * itself. The same pattern holds for the favorite and autocompletion bindings below.
     */
    @Provides
    @Singleton
    fun provideLiveDataRepository(expertLiveDataRepository: ExpertLiveDataRepository): LiveDataRepository = expertLiveDataRepository

    @Provides
    @Singleton
    fun provideFavoriteRepository(databaseFavoriteRepository: DatabaseFavoriteRepository): FavoriteRepository = databaseFavoriteRepository

    @Provides
    @Singleton
    fun provideAutoCompletionRepository(expertAutoCompletionRepository: ExpertAutoCompletionRepository): AutoCompletionRepository =
        expertAutoCompletionRepository
}
