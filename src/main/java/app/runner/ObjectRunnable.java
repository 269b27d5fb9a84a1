/*
 * Type 0 treats the target as a Context and writes the ProfileInstaller profile for it. Any other
 * type treats the target as a WheelView and runs its posted action. BackgroundInitRunnable submits
 * the type 0 case to its background executor.
 */
package app.runner;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import group.flowbird.mpp.views.WheelView;

// Runs the action selected by the type given at creation on the held object.
public final class ObjectRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ObjectRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ProfileInstaller.writeProfile((Context) this.target);
                return;
            default:
                WheelView.runPostedAction((WheelView) this.target);
                return;
        }
    }
}
