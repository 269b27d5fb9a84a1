package com.garlato.navitia.sdk.engine.toolbox.io

/**
 * Failure raised when the server cannot be reached or the secure connection fails.
 */
class NetworkFailure : Failure() {
    init {
        reason = "unable to reach the network"
    }
}
