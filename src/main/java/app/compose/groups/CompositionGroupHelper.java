/*
 * Looks up a key for a Compose tooling CompositionGroup; getGroupKey forwards to findGroupKey,
 * which returns null for any group.
 */
package app.compose.groups;

import androidx.compose.runtime.tooling.CompositionGroup;

import org.jetbrains.annotations.Nullable;

public final class CompositionGroupHelper {
    @Nullable
    public static Object findGroupKey(CompositionGroup compositionGroup) {
        return null;
    }

    public static Object getGroupKey(CompositionGroup compositionGroup) {
        return findGroupKey(compositionGroup);
    }
}
