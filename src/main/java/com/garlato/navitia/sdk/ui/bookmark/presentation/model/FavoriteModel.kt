package com.garlato.navitia.sdk.ui.bookmark.presentation.model

// viewType tells which kind of favorite row an item is
open class FavoriteModel(val viewType: Int)
