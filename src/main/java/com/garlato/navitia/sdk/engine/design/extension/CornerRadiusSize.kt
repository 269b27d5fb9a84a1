/*
 * Enumerates named corner radius sizes, XS to L, plus NONE.
 */
package com.garlato.navitia.sdk.engine.design.extension

enum class CornerRadiusSize {
    XS, S, M, L, NONE
}
