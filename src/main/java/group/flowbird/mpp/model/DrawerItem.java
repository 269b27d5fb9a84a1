/*
 * Holds one navigation drawer entry: icon and text resource ids, an analytics key, and a target.
 * The target is given either as an activity class or as a class name string. Each public
 * constructor fills exactly one of the two targets and leaves the other null, so callers must
 * check both getters.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.activities.AuthenticatedActivity;

public class DrawerItem {
    private final int mAnalyticsKey;
    private Class<? extends AuthenticatedActivity> mAssociatedActivity;
    private String mCanonicalClass;
    private final int mResIcon;
    private final int mResText;

    public DrawerItem(int resIcon, int resText, int analyticsKey, String canonicalClass) {
        this(resIcon, resText, analyticsKey);
        this.mCanonicalClass = canonicalClass;
    }

    public DrawerItem(int resIcon, int resText, int analyticsKey, Class<? extends AuthenticatedActivity> associatedActivity) {
        this(resIcon, resText, analyticsKey);
        this.mAssociatedActivity = associatedActivity;
    }

    /**
     * Shared by the public constructors; it sets only the final fields.
     */
    private DrawerItem(int resIcon, int resText, int analyticsKey) {
        this.mResIcon = resIcon;
        this.mResText = resText;
        this.mAnalyticsKey = analyticsKey;
    }

    /**
     * Uses 0 as the analytics key.
     */
    public DrawerItem(int resIcon, int resText, Class<? extends AuthenticatedActivity> associatedActivity) {
        this(resIcon, resText, 0, associatedActivity);
    }

    public int getResIcon() {
        return this.mResIcon;
    }

    public int getResText() {
        return this.mResText;
    }

    public int getAnalyticsKey() {
        return this.mAnalyticsKey;
    }

    public Class<? extends AuthenticatedActivity> getAssociatedActivity() {
        return this.mAssociatedActivity;
    }

    public String getCanonicalClass() {
        return this.mCanonicalClass;
    }
}
