/*
 * Dagger singleton component for the journey screens, built from JourneyModule. Its inject methods
 * perform members injection into JourneyUI and five fragments. A caller must give it a
 * JourneyModule instance, because that module needs a Context, and then call inject on each
 * target.
 */
package com.garlato.navitia.sdk.ui.journey.core.di

import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.OccupancyBottomSheetFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        JourneyModule::class
    ]
)
interface JourneyComponent {
    /**
     * A class without an inject method here gets no field injection from this graph.
     */
    fun inject(journeyUI: JourneyUI)
    fun inject(guidanceFragment: GuidanceFragment)
    fun inject(journeysFragment: JourneysFragment)
    fun inject(ridesharingFragment: RidesharingFragment)
    fun inject(occupancyBottomSheetFragment: OccupancyBottomSheetFragment)
    fun inject(roadmapFragment: RoadmapFragment)
}
