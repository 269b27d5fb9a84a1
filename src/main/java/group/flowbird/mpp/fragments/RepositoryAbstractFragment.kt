/*
 * Abstract base that adds nothing to DynamicUiFragment; subclasses get its behaviour unchanged.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment

abstract class RepositoryAbstractFragment : DynamicUiFragment()
