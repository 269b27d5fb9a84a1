/*
 * Single-method callback that produces and returns a value of type T.
 */
package group.flowbird.lordeno.sdk.util.lambda;

public interface ReturnArgLambda<T> {
    T execute();
}
