/*
 * Dagger factory that supplies the bookmark LiveDataRepository. Its get() obtains an
 * ExpertLiveDataRepository from the injected provider and passes it through the module's provide
 * method, failing fast on null. The factory keeps no instance between calls.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.di;

import com.garlato.navitia.sdk.ui.bookmark.data.repository.ExpertLiveDataRepository;
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.LiveDataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BookmarkModule_ProvideLiveDataRepositoryFactory implements Factory<LiveDataRepository> {
    private final BookmarkModule module;

    /**
     * Queried once per get(); any reuse of the repository comes from caching in the provider or a
     * wrapper.
     */
    private final Provider<ExpertLiveDataRepository> repositoryProvider;

    public BookmarkModule_ProvideLiveDataRepositoryFactory(BookmarkModule module,
            Provider<ExpertLiveDataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LiveDataRepository get() {
        return provideLiveDataRepository(module, repositoryProvider.get());
    }

    /**
     * Static creation path that the generated component calls.
     */
    public static BookmarkModule_ProvideLiveDataRepositoryFactory create(BookmarkModule module,
            Provider<ExpertLiveDataRepository> repositoryProvider) {
        return new BookmarkModule_ProvideLiveDataRepositoryFactory(module, repositoryProvider);
    }

    public static LiveDataRepository provideLiveDataRepository(BookmarkModule instance,
            ExpertLiveDataRepository repository) {
        // A null return from the module raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideLiveDataRepository(repository));
    }
}
