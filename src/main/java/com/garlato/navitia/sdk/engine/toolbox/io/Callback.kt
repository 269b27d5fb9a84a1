/*
 * Receives the outcome of an asynchronous operation as one Result.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

interface Callback<in T> {
    fun onResult(result: Result<T>)
}
