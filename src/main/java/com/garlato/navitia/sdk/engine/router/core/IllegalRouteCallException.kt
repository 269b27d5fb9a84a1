/*
 * Unchecked error naming an action that callers may not invoke directly.
 */
package com.garlato.navitia.sdk.engine.router.core

internal class IllegalRouteCallException(action: String) : RuntimeException("'$action' is internal. You cannot call it directly.")
