package com.garlato.navitia.sdk.data.expert.api

/**
 * Free-floating vehicles around a coordinate (beta endpoint). Retrofit binds these calls; an HTTP
 * error status does not throw, so callers check isSuccessful. Query arguments left null are
 * omitted from the URL. In the coordinate paths, longitude comes before latitude.
 */
interface FreeFloatingsNearbyApi
