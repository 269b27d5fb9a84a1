package group.flowbird.mpp.fragments.epurse

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.StateViewModelFactory
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel
import group.flowbird.mpp.views.ManagedAbstractFragment
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.onEach

/**
 * Base for e-purse screens: injects dependencies, shares one view model with the host activity and
 * shows its errors.
 */
abstract class BaseEPurseFragment : ManagedAbstractFragment() {
    @Inject
    lateinit var viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>

    /**
     * Scoped to the activity, so every fragment of that activity sees the same EPurseViewModel
     * instance.
     */
    protected val viewModel: EPurseViewModel by activityViewModels {
        StateViewModelFactory(viewModels, activity as AppCompatActivity)
    }

    /**
     * Called when the Fragment is attached to a Context.
     * This method has been overridden to inject the dependencies of the fragment.
     */
    override fun onAttach(context: Context) {
        // Must run before viewModel is first read, because its factory uses the injected map; if
        // rootComponent is null the map stays uninitialised.
        ApplicationParkeon.rootComponent?.inject(this)
        super.onAttach(context)
    }


    /**
     * Called to ask the fragment to save its current dynamic state, so it can later be reconstructed in a new instance if its process is restarted.
     * This function is overridden to save the fragment arguments in the state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keyed by this class name; a null arguments bundle is stored as null.
        outState.putBundle(BaseEPurseFragment::class.java.canonicalName, arguments)
    }


    /**
     * Called immediately after [.onCreateView] has returned, but before any saved state has been restored in to the view.
     * Observes the errors of the view model and displays them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FlowObserver(viewLifecycleOwner, viewModel.callError.onEach { onUnSuccessResponse(it) }) {}
        FlowObserver(viewLifecycleOwner, viewModel.callErrorResId.onEach { displayMessage(it) }) {}
    }

    /**
     * Parses an amount where the last "." or "," is the decimal separator and returns it in cents.
     */
    protected fun String.parseAmount(): Long? {
        // "1.234,56" becomes "1,234,56", then "1,234.56"; English grouping commas parse, giving
        // 1234.56 and 123456 cents.
        var parsedAmount = replace(".", ",")
        val decimalSeparatorIndex = parsedAmount.lastIndexOf(',')
        if (decimalSeparatorIndex >= 0) {
            parsedAmount = parsedAmount.substring(0, decimalSeparatorIndex) + "." + parsedAmount.substring(decimalSeparatorIndex + 1)
        }
        val value = try {
            NumberFormat.getInstance(Locale.ENGLISH).parse(parsedAmount)
        } catch (e: ParseException) {
            // An unparseable or empty string returns null rather than throwing.
            null
        } ?: return null
        // Rounding absorbs double error, e.g. 0.1 * 100 = 10.000000000000002 becomes 10.
        return (value.toDouble() * 100).roundToLong()
    }
}
