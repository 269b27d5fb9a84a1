/*
 * Defers one of two calls until run, chosen by kind: kind 0 hands a stored Violation to the
 * listener of a stored FragmentStrictMode.Policy, and any other kind invokes a stored Function1
 * with a stored View.
 */
package app.util.runnables;

import android.view.View;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import kotlin.jvm.functions.Function1;

/**
 * Runs the action selected by {@code kind} on the two captured values.
 */
public final class PolicyViolationRunnable implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    public PolicyViolationRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: ((FragmentStrictMode.Policy) first).getListener$fragment_release().onViolation((Violation) second); return;
            default: ((Function1) first).invoke((View) second); return;
        }
    }
}
