package group.flowbird.mpp.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the caller-supplied extras (from the `extrasProducer` of the `by viewModels`
 * delegate) or, when null, falls through to
 * `ComponentActivity.getDefaultViewModelCreationExtras()`.
 */
class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A supplied producer always wins. The activity's default extras are used only when no
     * producer was given.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
