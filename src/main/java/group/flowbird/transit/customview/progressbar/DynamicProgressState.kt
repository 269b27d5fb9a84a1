/*
 * Base for progress states that run coroutines in CustomCoroutinesScope.
 */
package group.flowbird.transit.customview.progressbar

import group.flowbird.transit.coroutines.CustomCoroutinesScope

abstract class DynamicProgressState : CustomCoroutinesScope(), ProgressState
