/*
 * Dagger factory that supplies the bookmark FavoriteRepository. Its get() pulls a
 * DatabaseFavoriteRepository from the injected provider and hands it to the module's provide
 * method, which decides what FavoriteRepository is returned. Caching is left to the caller's
 * wrapper.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.di;

import com.garlato.navitia.sdk.ui.bookmark.data.repository.DatabaseFavoriteRepository;
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BookmarkModule_ProvideFavoriteRepositoryFactory implements Factory<FavoriteRepository> {
    private final BookmarkModule module;

    /**
     * Asked again on every get(), so repeated calls may build new database repositories unless the
     * provider caches.
     */
    private final Provider<DatabaseFavoriteRepository> repositoryProvider;

    public BookmarkModule_ProvideFavoriteRepositoryFactory(BookmarkModule module,
            Provider<DatabaseFavoriteRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FavoriteRepository get() {
        return provideFavoriteRepository(module, repositoryProvider.get());
    }

    /**
     * Used by the generated component in place of the constructor.
     */
    public static BookmarkModule_ProvideFavoriteRepositoryFactory create(BookmarkModule module,
            Provider<DatabaseFavoriteRepository> repositoryProvider) {
        return new BookmarkModule_ProvideFavoriteRepositoryFactory(module, repositoryProvider);
    }

    public static FavoriteRepository provideFavoriteRepository(BookmarkModule instance,
            DatabaseFavoriteRepository repository) {
        // Throws NullPointerException if the module's provide method returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideFavoriteRepository(repository));
    }
}
