/*
 * Gives storage implementations access to two SharedPreferences files, one for stored objects and
 * one for cached data, both opened with the mode given at construction. The context is held
 * weakly, preferring the application context, and each getter asks it for the SharedPreferences
 * handle again on every call.
 */
package group.flowbird.lordeno.storagemanager.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import group.flowbird.lordeno.storagemanager.StorageManager;

import java.lang.ref.WeakReference;

abstract class BaseSharedPreferencesImpl implements StorageManager {

    static final String prefsNameForObjects = "LORDENO_OBJECTS_STORAGE";
    static final String prefsNameForCash = "LORDENO_CASH_STORAGE";

    private WeakReference<Context> contextWeakReference;
    private int mode;

    BaseSharedPreferencesImpl(Context context, int mode) {
        Context appContext = context.getApplicationContext();
        // Uses the context passed in when getApplicationContext returns null.
        contextWeakReference = new WeakReference<>(appContext != null ? appContext : context);
        this.mode = mode;
    }

    SharedPreferences getPrefsForCash() {
        return contextWeakReference.get().getSharedPreferences(prefsNameForCash, mode);
    }

    SharedPreferences getPrefsForObjects(){
        return contextWeakReference.get().getSharedPreferences(prefsNameForObjects, mode);
    }

}
