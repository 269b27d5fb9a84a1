/*
 * Stand-in for the Batch push SDK's user data editor (not served by any registry): collects the changes the app makes
 * and applies them to {@link Batch.User} on {@link #save()}.
 */
package com.batch.android;

import androidx.annotation.Nullable;

public final class BatchUserDataEditor {
    private String identifier;
    private boolean identifierSet;
    private String region;
    private boolean regionSet;
    private String language;
    private boolean languageSet;

    BatchUserDataEditor() {
    }

    public BatchUserDataEditor setIdentifier(@Nullable String identifier) {
        this.identifier = identifier;
        this.identifierSet = true;
        return this;
    }

    public BatchUserDataEditor setRegion(@Nullable String region) {
        this.region = region;
        this.regionSet = true;
        return this;
    }

    public BatchUserDataEditor setLanguage(@Nullable String language) {
        this.language = language;
        this.languageSet = true;
        return this;
    }

    /**
     * Applies the values set on this editor; values not set stay as they were.
     */
    public void save() {
        if (identifierSet) {
            Batch.User.identifier = identifier;
        }
        if (regionSet) {
            Batch.User.region = region;
        }
        if (languageSet) {
            Batch.User.language = language;
        }
    }
}
