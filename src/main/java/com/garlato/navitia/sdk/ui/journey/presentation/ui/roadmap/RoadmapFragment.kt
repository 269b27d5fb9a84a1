package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import android.view.View
import android.widget.LinearLayout
import com.garlato.navitia.sdk.engine.design.component.AnchorSheetBehavior
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.SectionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.StopScheduleModel

/**
 * True when a section's type is on-demand transport or ridesharing, or its mode is BIKE or BSS.
 * Any single match is enough.
 */
object DirectModeFilter: (SectionModel) -> Boolean {
    override operator fun invoke(section: SectionModel): Boolean =
        (section.type == SectionType.ON_DEMAND_TRANSPORT ||
                section.type == SectionType.RIDESHARING ||
                section.mode == SectionMode.BIKE ||
                section.mode == SectionMode.BSS)
}

/**
 * A do-nothing action for places that require a () -> Unit.
 */
object EmptyAction: () -> Unit {
    override operator fun invoke() { }
}

/**
 * Each handler only forwards to the fragment and holds a strong reference to it.
 */
internal class AvailabilityHandler(private val fragment: RoadmapFragment):
    (Pair<Int, AvailabilityModel>) -> Unit {
    override fun invoke(stopAvailability: Pair<Int, AvailabilityModel>) {
        fragment.handleRealTimeAvailability(stopAvailability)
    }
}

internal class StopScheduleHandler(private val fragment: RoadmapFragment):
    (Pair<Int, StopScheduleModel>) -> Unit {
    override fun invoke(stopSchedule: Pair<Int, StopScheduleModel>) {
        fragment.handleStopScheduleOccupancy(stopSchedule)
    }
}

internal class RoadmapHandler(private val fragment: RoadmapFragment):
    (RoadmapModel) -> Unit {
    override fun invoke(roadmap: RoadmapModel) {
        fragment.handleRoadmap(roadmap)
    }
}

internal class FailureHandler(private val fragment: RoadmapFragment):
    (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        fragment.handleFailure(failure)
    }
}

internal class MaxHeightUpdater(
    private val behavior: AnchorSheetBehavior<LinearLayout>,
    private val fragment: RoadmapFragment
)
    : (View) -> Unit {
    /**
     * The sheet may reach the view height minus the top offset and the buy frame. For example,
     * 2000 - 120 - 300 gives 1680. Before layout the heights are 0, so the result can be negative.
     */
    override operator fun invoke(view: View) {
        behavior.maxHeight =
            (view.height - fragment.topOffset) - fragment.binding.frameLayoutRoadmapBuy.height
    }
}
