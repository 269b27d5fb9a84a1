/*
 * Forwards a visibility value to the view's setTransitionVisibility method.
 */
package app.bind;

import android.view.View;

public final class ViewTransitionHelper {

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }
}
