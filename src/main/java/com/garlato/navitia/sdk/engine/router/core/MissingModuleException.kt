/*
 * Public unchecked error naming a module and the action that requires it.
 */
package com.garlato.navitia.sdk.engine.router.core

class MissingModuleException(module: String, action: String) : RuntimeException("$module module is required for action '$action'.")
