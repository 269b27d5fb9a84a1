/*
 * Unchecked error whose message reports that router init() was called more than once.
 */
package com.garlato.navitia.sdk.engine.router.core

internal class AlreadyInitializedException : RuntimeException("Router is already initialzed. You can only call init() once.")
