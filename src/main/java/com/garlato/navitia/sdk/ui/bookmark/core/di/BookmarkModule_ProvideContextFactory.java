/*
 * Dagger factory that returns the Context supplied by BookmarkModule. Every get() call goes back
 * to the module and null-checks the result.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BookmarkModule_ProvideContextFactory implements Factory<Context> {
    private final BookmarkModule module;

    public BookmarkModule_ProvideContextFactory(BookmarkModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static BookmarkModule_ProvideContextFactory create(BookmarkModule module) {
        return new BookmarkModule_ProvideContextFactory(module);
    }

    public static Context provideContext(BookmarkModule instance) {
        // A null Context from the module raises NullPointerException here rather than later in a
        // consumer.
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
