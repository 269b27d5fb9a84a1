/*
 * Text watcher for a smooth-payment row's social security number field. On each change it runs the
 * validator in the fragment's lifecycle scope and shows the next button only while the text is
 * non-empty. It then stores the text in the row's item.
 */
package group.flowbird.mpp.fragments.payment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.validation.inputLayout.SSNValidator
import kotlinx.coroutines.launch

class SmoothPaymentTextWatcher(val fragment: BasePaymentTypeListFragment,
                               private val ssnValidator: SSNValidator,
                               private val holder: BasePaymentTypeListFragment.SmoothPaymentViewHolder
) : TextWatcher {

	override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
		/* Nothing to do here */
	}

	override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
		fragment.lifecycleScope.launch {
			val isSSNValid = ssnValidator.validate()

			with(holder.binding.nextButton.root) {
				visibility = if (s.isNotNullOrEmpty()) {
					View.VISIBLE
				} else {
					View.GONE
				}

				// A new listener is set on every change because it captures the validity computed
				// just now.
				setOnClickListener(
					NextButtonClickListener(isSSNValid, fragment, holder))
			}

			val smoothPaymentUi = holder.item
			smoothPaymentUi.socialSecurityNumber = s.toString()
		}
	}

	override fun afterTextChanged(p0: Editable?) {
		/* Nothing to do here */
	}
}
