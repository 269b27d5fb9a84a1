package com.garlato.navitia.sdk.ui.journey.presentation.model

/**
 * Represents a stop schedule model
 * @property datetimes list of [DateTimeTypeModel]
 */
data class StopScheduleModel(val datetimes: List<DateTimeTypeModel>)
