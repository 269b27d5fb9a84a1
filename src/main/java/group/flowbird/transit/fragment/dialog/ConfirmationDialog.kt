/*
 * Shows a dialog that cannot be cancelled and lists confirmation entries, then reports acceptance
 * through the listener when the OK button is pressed. onCreateView inflates the layout.
 * onViewCreated turns off cancellation, clears the window background and calls initUI, which binds
 * the list and button using the host fragment's uiParams for colors.
 */
package group.flowbird.transit.fragment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.fragment.dialog.adapter.DialogRecyclerAdapter

/**
 * Each Triple in confirmationInfoList becomes one list row through DialogRecyclerAdapter. Within
 * this class, the listener is only ever called with true.
 */
open class ConfirmationDialog (
    private val abstractFragment: AbstractFragment,
    private val confirmationInfoList: List<Triple<Int, String, String>>,
    private val listener: (Boolean) -> Unit
) : DialogFragment() {

    private fun initUI() {
        val uiParams = abstractFragment.uiParams
        view?.apply {
            findViewById<RecyclerView?>(R.id.recycler_view)?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = DialogRecyclerAdapter(uiParams, confirmationInfoList)
            }
            findViewById<Button?>(R.id.ok_button)?.apply {
                applyColorOnButton(uiParams.success100)
                // The dialog is dismissed before the listener is notified. The state-loss variant
                // lets the click still close it after the host has saved its state.
                setOnClickListener {
                    dismissAllowingStateLoss()
                    listener(true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With both flags off, back presses and outside taps do nothing, so the OK button is the
        // only way to close it.
        isCancelable = false
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        initUI()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(
            2131559015,
            container,
            false
        )
    }
}
