/*
 * Outcome of a task run; NOT_EXECUTE also marks a missing stored result.
 */
package group.flowbird.easytick.sdk.schedule.cash.data.result;

public enum TaskResultStatus {
    SUCCESS, FAILURE, NOT_EXECUTE
}
