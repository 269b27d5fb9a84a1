package group.flowbird.mobile.feedback.sdk.util.lambda;

/**
 * An action run later, taking nothing and returning nothing, such as a dialog button's action.
 */
public interface ReturnLambda {
    void execute();
}
