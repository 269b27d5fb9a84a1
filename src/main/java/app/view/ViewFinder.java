/*
 * Finds a view by id via requireViewById, which throws when nothing matches.
 */
package app.view;

import android.view.View;

public final class ViewFinder {

    public static View findViewById(int id, View v) {
        return v.requireViewById(id);
    }
}
