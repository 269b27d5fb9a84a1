package com.garlato.navitia.sdk.data.expert.api

/**
 * Equipment states (lifts, escalators) by line and stop area (beta endpoint). Retrofit binds these
 * calls; an HTTP error status does not throw, so callers check isSuccessful. Query arguments left
 * null are omitted from the URL. In the coordinate paths, longitude comes before latitude.
 */
interface EquipmentReportsApi
