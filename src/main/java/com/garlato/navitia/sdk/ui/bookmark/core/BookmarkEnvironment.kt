/*
 * Four named environments, one of which fills the env field of BookmarkConfiguration.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

enum class BookmarkEnvironment {
    DEV,
    INTERNAL,
    CUSTOMER,
    PROD,
}
