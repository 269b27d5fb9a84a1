/*
 * Groups auto-completion items with a flag marking whether they come from history.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class AutoCompletionModel(
	val isHistory: Boolean,
	val items: List<AutoCompletionItemModel>
)
