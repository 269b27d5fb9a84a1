/*
 * Stand-in for the Batch push SDK's in-app message action (not served by any registry): the SDK hands it to the
 * lifecycle listener, which only passes it on.
 */
package com.batch.android;

public final class BatchMessageAction {
    BatchMessageAction() {
    }
}
