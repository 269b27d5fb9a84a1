/*
 * Process-wide holder of two SharedPreferences files, one of translation strings and one of app
 * settings, plus a weak reference to the Context it was built with. initializeInstance must run
 * before getInstance, which otherwise throws. Text lookups turn an Android string resource id into
 * its entry name, search the translation store under locale and default prefixes, then fall back
 * to the resource text, and return the result parsed as HTML. The other methods read and write
 * single settings such as the favourite country, per-email banner flags and the push system.
 */
package group.flowbird.mpp.translation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.utils.BkLog;

import java.lang.ref.WeakReference;

public class SharedPreferencesManager {

    public static final String DEFAULT_LANG_PREFIX = "values.";

    public final SharedPreferences mLocalePrefs;

    public final SharedPreferences mAppPrefs;

    /**
     * Weak, so this singleton does not by itself keep the Context alive.
     */
    private final WeakReference<Context> contextRef;

    private static SharedPreferencesManager instance = null;

    public static synchronized SharedPreferencesManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SharedPreferencesManager is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public static synchronized void initializeInstance(Context context) {
        initializeInstance(context, false);
    }

    public static synchronized void initializeInstance(Context context, boolean force) {
        // With force set to true, a new manager replaces the existing one; otherwise any later
        // call keeps the first instance.
        if (instance == null || force) {
            instance = new SharedPreferencesManager(context);
        }
    }

    private SharedPreferencesManager(Context context) {
        mLocalePrefs = context.getSharedPreferences("group.flowbird.mpp.translations", Context.MODE_PRIVATE);
        mAppPrefs = context.getSharedPreferences("com.parkeon-mpp.androidapp.preferencesgroup.flowbird.mpp", Context.MODE_PRIVATE);
        contextRef = new WeakReference<>(context);
    }

    @Nullable
    public CharSequence getTranslateString(int id){
        return getTranslateString(id,null);
    }


    public CharSequence getTranslateString(int id, @Nullable CharSequence defaultValue){
        // Android never assigns resource id 0, so it short-circuits to the caller's default, which
        // may be null.
        if (id == 0) return defaultValue;

        final Context context = contextRef.get();
        final Resources resources = context.getResources();

        // Without a caller default, the resource's own text becomes the fallback; the lookup key
        // is the resource's entry name, not its numeric id.
        if (defaultValue == null){
            defaultValue = resources.getText(id);
        }

        return getTranslateString(resources.getResourceEntryName(id), defaultValue);
    }

    public CharSequence getTranslateString(String nameString, CharSequence defaultValue) {
        Context context = contextRef.get();

        // Three keys are tried in turn: the application's locale prefix with true, then with
        // false, then the values. prefix. For entry pay_now the last key is values.pay_now. The
        // default is used, and a debug line logged, only when all three miss.
        CharSequence translation = mLocalePrefs.getString(((ApplicationParkeon)context.getApplicationContext()).getCurrentLocalePrefix(true) + nameString,null);

        if (translation == null){
            translation = mLocalePrefs.getString(((ApplicationParkeon)context.getApplicationContext()).getCurrentLocalePrefix(false) + nameString, null);
            if (translation == null){
                translation = mLocalePrefs.getString(DEFAULT_LANG_PREFIX + nameString, null);
                if (translation == null){
                    BkLog.d("SharedPreferencesManager", String.format("Static %s has NULL value!", nameString));
                    translation = defaultValue;
                }
            }
        }

        // A null default passes through unchanged, because toHtmlFormatted leaves empty and null
        // text alone.
        return toHtmlFormatted(translation);
    }

    public CharSequence getLocalizedString(int id, String defaultNamespace, @Nullable CharSequence defaultValue) {
        if (id == 0) return defaultValue;

        final Context context = contextRef.get();
        final Resources resources = context.getResources();

        if (defaultValue == null){
            defaultValue = resources.getText(id);
        }

        String key = defaultNamespace + resources.getResourceEntryName(id);
        // Unlike getTranslateString, only one key is tried: the caller's namespace prefix plus the
        // entry name. The resource or caller default is stored as the string fallback.
        return toHtmlFormatted(mLocalePrefs.getString(key, defaultValue.toString()));
    }

    public static CharSequence toHtmlFormatted(CharSequence value) {
        // Null or empty text is returned as is, and so is text that contains the platform line
        // separator, such as strings where Translation turned an escaped \n into one. Everything
        // else goes through Html.fromHtml, which uses the legacy-mode flag from API 24 onward.
        if (!TextUtils.isEmpty(value) && !value.toString().contains(System.lineSeparator())) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                value = Html.fromHtml(value.toString());
            } else {
                value = Html.fromHtml(value.toString(), Html.FROM_HTML_MODE_LEGACY);
            }
        }
        return value;
    }

    public String getFavoriteCountry(String defaultValue) {
        final String favCodeKey = "com.parkeon-mpp.androidapp.favourite_country";

        String country = mAppPrefs.getString(favCodeKey, null);
        // On a miss, reads the key from the other preferences file and copies the result into
        // mAppPrefs, so later calls succeed on the first lookup; if that file lacks the key too,
        // defaultValue is both returned and stored.
        if (country == null){
            country = contextRef.get().getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE).getString(favCodeKey, defaultValue);
            mAppPrefs.edit().putString(favCodeKey, country).apply();
        }
        return country;
    }

    public void setDoNotShowEmailVerificationBanner(String email, boolean doNotShow){
        // The flag is kept per email: for an email x the key is ignore_email_verification_x, and
        // the getter reads a missing key as false.
        mAppPrefs.edit().putBoolean("ignore_email_verification" + "_" + email, doNotShow).apply();
    }

    public boolean getDoNotShowEmailVerificationBanner(String email){
        return mAppPrefs.getBoolean("ignore_email_verification" + "_" + email, false);
    }

    @Nullable
    public String getPushSystem() {
        return mAppPrefs.getString("pref_push_system", null);
    }

    public void setPushSystem(String pushSystem) {
        mAppPrefs.edit().putString("pref_push_system", pushSystem).apply();
    }


}
