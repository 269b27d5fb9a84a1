/*
 * Supplies static bodies for the Modifier.Element operations of a ModifierLocalProvider. Each one
 * passes the provider and its remaining arguments unchanged to ModifierLocalOps or
 * ModifierLocalRegistry and returns that helper's result as is.
 */
package modifierlocal;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.modifier.ModifierLocalProvider;

import app.compose.motion.ModifierLocalOps;
import app.compose.motion.ModifierLocalRegistry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Forwards the Modifier.Element defaults of a ModifierLocalProvider to their shared implementations. */
public final class ModifierLocalDelegates<T> {
    public static boolean delegateAnyMatch(ModifierLocalProvider modifierLocalProvider, Function1 predicate) {
        return ModifierLocalOps.anyMatch(modifierLocalProvider, predicate);
    }
    /**
     * foldIn and foldOut take the same initial value and operation and differ only in the helper
     * they call, so the traversal order of each is decided there.
     */
    public static Object delegateFoldIn(ModifierLocalProvider modifierLocalProvider, Object initial, Function2 operation) {
        return ModifierLocalOps.foldIn(modifierLocalProvider, initial, operation);
    }
    public static Object delegateFoldOut(ModifierLocalProvider modifierLocalProvider, Object initial, Function2 operation) {
        return ModifierLocalOps.foldOut(modifierLocalProvider, initial, operation);
    }
    public static boolean delegateAllMatch(ModifierLocalProvider modifierLocalProvider, Function1 predicate) {
        return ModifierLocalOps.allMatch(modifierLocalProvider, predicate);
    }
    /**
     * Unlike the four methods above, chaining with another Modifier goes to ModifierLocalRegistry
     * rather than ModifierLocalOps.
     */
    public static Modifier delegateThenWith(ModifierLocalProvider modifierLocalProvider, Modifier modifier) {
        return ModifierLocalRegistry.thenWith(modifierLocalProvider, modifier);
    }
}
