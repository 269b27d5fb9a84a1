/*
 * Dagger-generated component that builds the bookmark screens' view models from a required
 * BookmarkModule. The Builder must receive the module before build(), which creates a component
 * implementation that wraps the three repository factories in DoubleCheck providers. Each of the
 * two non-empty inject methods then creates a fresh view model from use cases that share those
 * cached repositories.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.di;

import com.garlato.navitia.sdk.ui.bookmark.core.BookmarkUI;
import com.garlato.navitia.sdk.ui.bookmark.data.repository.DatabaseFavoriteRepository_Factory;
import com.garlato.navitia.sdk.ui.bookmark.data.repository.ExpertAutoCompletionRepository_Factory;
import com.garlato.navitia.sdk.ui.bookmark.data.repository.ExpertLiveDataRepository_Factory;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoriteAddressUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoritePoiUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoriteStationUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchDeparturesUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchFavoriteAddressesUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchFavoriteJourneysUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchFavoriteTransportsUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchPoiAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.SaveFavoriteAddressUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.AutoCompletionRepository;
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository;
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.LiveDataRepository;
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.AutoCompletionFragment;
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.AutoCompletionFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.AutoCompletionViewModel;
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteFragment;
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerBookmarkComponent {
    private DaggerBookmarkComponent() {
    }

    /**
     * The only way to obtain a component, since the outer class cannot be instantiated.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private BookmarkModule bookmarkModule;

        private Builder() {
        }

        /**
         * Rejects a null module immediately with NullPointerException instead of waiting for
         * build().
         */
        public Builder bookmarkModule(BookmarkModule bookmarkModule) {
            this.bookmarkModule = Preconditions.checkNotNull(bookmarkModule);
            return this;
        }

        public BookmarkComponent build() {
            // Throws IllegalStateException if bookmarkModule was never set, so a component can
            // never hold a null module.
            Preconditions.checkBuilderRequirement(bookmarkModule, BookmarkModule.class);
            return new BookmarkComponentImpl(bookmarkModule);
        }
    }

    /**
     * Holds one caching provider per repository type. Every inject call on the same component
     * therefore reuses the same repository instances.
     */
    private static final class BookmarkComponentImpl implements BookmarkComponent {
        private Provider<AutoCompletionRepository> autoCompletionRepositoryProvider;

        private Provider<FavoriteRepository> favoriteRepositoryProvider;

        private Provider<LiveDataRepository> liveDataRepositoryProvider;

        BookmarkComponentImpl(BookmarkModule bookmarkModule) {

            initialize(bookmarkModule);
        }

        /**
         * DoubleCheck.provider creates each repository lazily on its first get() and returns that
         * same instance afterwards, using double-checked locking so concurrent first calls still
         * yield one instance.
         */
        private void initialize(BookmarkModule bookmarkModuleParam) {
            this.autoCompletionRepositoryProvider =  DoubleCheck.provider(BookmarkModule_ProvideAutoCompletionRepositoryFactory.create(bookmarkModuleParam, ExpertAutoCompletionRepository_Factory.create()));
            this.favoriteRepositoryProvider = DoubleCheck.provider(BookmarkModule_ProvideFavoriteRepositoryFactory.create(bookmarkModuleParam, DatabaseFavoriteRepository_Factory.create()));
            this.liveDataRepositoryProvider = DoubleCheck.provider(BookmarkModule_ProvideLiveDataRepositoryFactory.create(bookmarkModuleParam, ExpertLiveDataRepository_Factory.create()));
        }

        @Override
        public void inject(FavoriteFragment favoriteFragment) {
            // Builds a new FavoriteViewModel on each call. It reads favoriteRepositoryProvider
            // seven times and liveDataRepositoryProvider three times. Because of DoubleCheck, all
            // seven favorite use cases receive one shared FavoriteRepository and all three
            // live-data use cases receive one shared LiveDataRepository.
            // FetchFavoriteTransportsUseCase takes one of each.
            FavoriteFragment_MembersInjector.injectFavoriteViewModel(favoriteFragment, new FavoriteViewModel((new DeleteFavoriteAddressUseCase(this.favoriteRepositoryProvider.get())), (new DeleteFavoriteJourneyUseCase(this.favoriteRepositoryProvider.get())), (new DeleteFavoritePoiUseCase(this.favoriteRepositoryProvider.get())), (new DeleteFavoriteStationUseCase(this.favoriteRepositoryProvider.get())), (new FetchDeparturesUseCase(this.liveDataRepositoryProvider.get())), (new FetchFavoriteAddressesUseCase(this.favoriteRepositoryProvider.get())), (new FetchFavoriteJourneysUseCase(this.favoriteRepositoryProvider.get())), (new FetchFavoriteTransportsUseCase(this.favoriteRepositoryProvider.get(), this.liveDataRepositoryProvider.get())), (new FetchPoiAvailabilityUseCase(this.liveDataRepositoryProvider.get()))));
        }

        @Override
        public void inject(BookmarkUI bookmarkUI) {

        }

        @Override
        public void inject(AutoCompletionFragment autoCompletionFragment) {
            // Creates a new AutoCompletionViewModel per call. SaveFavoriteAddressUseCase receives
            // the same cached FavoriteRepository instance that the FavoriteFragment use cases get
            // from this component.
            AutoCompletionFragment_MembersInjector.injectAutoCompletionViewModel(autoCompletionFragment, new AutoCompletionViewModel((new FetchAutoCompletionUseCase(this.autoCompletionRepositoryProvider.get())), (new SaveFavoriteAddressUseCase(this.favoriteRepositoryProvider.get()))));
        }
    }
}
