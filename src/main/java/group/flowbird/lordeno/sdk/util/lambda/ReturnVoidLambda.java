/*
 * Single-method callback that runs an action and returns nothing.
 */
package group.flowbird.lordeno.sdk.util.lambda;

public interface ReturnVoidLambda {
    void execute();
}
