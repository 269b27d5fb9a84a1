/*
 * Binds the shared ViewModelFactory as the ViewModelProvider.Factory and adds the favorite and
 * autocompletion view models to a Dagger multibound map keyed by their class.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlato.navitia.sdk.engine.design.di.ViewModelFactory
import com.garlato.navitia.sdk.engine.design.di.ViewModelKey
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.AutoCompletionViewModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class BookmarkViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * IntoMap together with ViewModelKey adds one map entry keyed by the view model class.
     * Supporting another view model needs another method like this one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FavoriteViewModel::class)
    abstract fun bindsFavoriteViewModel(favoriteViewModel: FavoriteViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AutoCompletionViewModel::class)
    abstract fun bindsAutoCompletionViewModel(autoCompletionViewModel: AutoCompletionViewModel): ViewModel
}
