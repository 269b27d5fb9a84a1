/*
 * Dagger factory that supplies the bookmark AutoCompletionRepository. Calling get() first asks the
 * injected provider for an ExpertAutoCompletionRepository, then passes it to the module's provide
 * method and rejects a null result. The class itself keeps no instance, so any single-instance
 * behaviour depends on the component wrapping it in a caching provider.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.di;

import com.garlato.navitia.sdk.ui.bookmark.data.repository.ExpertAutoCompletionRepository;
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.AutoCompletionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BookmarkModule_ProvideAutoCompletionRepositoryFactory implements Factory<AutoCompletionRepository> {
    private final BookmarkModule module;

    /**
     * Called once for every get(), so it only yields a shared repository if the provider itself
     * caches.
     */
    private final Provider<ExpertAutoCompletionRepository> repositoryProvider;

    public BookmarkModule_ProvideAutoCompletionRepositoryFactory(BookmarkModule module,
            Provider<ExpertAutoCompletionRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AutoCompletionRepository get() {
        return provideAutoCompletionRepository(module, repositoryProvider.get());
    }

    /**
     * Static entry point the generated component uses instead of the constructor.
     */
    public static BookmarkModule_ProvideAutoCompletionRepositoryFactory create(BookmarkModule module,
            Provider<ExpertAutoCompletionRepository> repositoryProvider) {
        return new BookmarkModule_ProvideAutoCompletionRepositoryFactory(module, repositoryProvider);
    }

    public static AutoCompletionRepository provideAutoCompletionRepository(BookmarkModule instance,
            ExpertAutoCompletionRepository repository) {
        // checkNotNullFromProvides throws NullPointerException if the module's provide method
        // returns null, so a null never reaches a consumer.
        return Preconditions.checkNotNullFromProvides(instance.provideAutoCompletionRepository(repository));
    }
}
