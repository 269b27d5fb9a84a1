/*
 * Abstract Dagger module, so no instance is needed. It binds ViewModelProvider.Factory to
 * ViewModelFactory and adds the guidance, journeys, ridesharing and roadmap view models to a
 * multibound map keyed by their classes. Dagger builds each entry from the view model's injectable
 * constructor.
 */
package com.garlato.navitia.sdk.ui.journey.core.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlato.navitia.sdk.engine.design.di.ViewModelFactory
import com.garlato.navitia.sdk.engine.design.di.ViewModelKey
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceViewModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysViewModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingViewModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class JourneyViewModelModule {

    /**
     * Anything that injects ViewModelProvider.Factory receives ViewModelFactory. Only Dagger uses
     * these methods, hence the suppression.
     */
    @Suppress("unused")
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @Suppress("unused")
    @Binds
    @IntoMap
    @ViewModelKey(GuidanceViewModel::class)
    abstract fun bindsGuidanceViewModel(guidanceViewModel: GuidanceViewModel): ViewModel

    @Suppress("unused")
    @Binds
    @IntoMap
    @ViewModelKey(JourneysViewModel::class)
    abstract fun bindsJourneysViewModel(journeysViewModel: JourneysViewModel): ViewModel

    @Suppress("unused")
    @Binds
    @IntoMap
    @ViewModelKey(RidesharingViewModel::class)
    abstract fun bindsRidesharingViewModel(ridesharingViewModel: RidesharingViewModel): ViewModel

    @Suppress("unused")
    @Binds
    @IntoMap
    @ViewModelKey(RoadmapViewModel::class)
    abstract fun bindsRoadmapViewModel(roadmapViewModel: RoadmapViewModel): ViewModel

}
