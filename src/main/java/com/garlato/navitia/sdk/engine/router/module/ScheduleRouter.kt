/*
 * Empty marker interface that declares no members for implementers to provide.
 */
package com.garlato.navitia.sdk.engine.router.module

interface ScheduleRouter
