/*
 * Declares an empty final class in this package, with no fields, methods or constructor of its
 * own.
 */
package com.garlato.navitia.sdk.engine.design.extension;

public final class DesignExtensions {
}
