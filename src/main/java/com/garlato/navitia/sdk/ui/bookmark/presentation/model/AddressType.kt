/*
 * Lists the address kinds, each carrying a lowercase string value.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

enum class AddressType (val value: String) {
    HOME("home"),
    WORK("work"),
    OTHER("other")
}
