package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/*
 * Companie model
 *
 * @property codes List of code
 * @property id Id of companie
 * @property name Name of companie
 */
@Serializable
data class Companie (
    val codes: List<Code> = emptyList(),
    val id: String = "",
    val name: String = ""
)
