/*
 * A horizontal progress bar for account setup. It inflates five step items, and init keeps four of
 * them in order (vehicle, rate plan, address, payment) and hides the email item. setStepSelection
 * reads an AccountCompletion, marks finished steps as completed, highlights the requested step and
 * colours the connecting lines up to the last completed step. Taps on items reach the registered
 * OnStepClickListener only for steps before the completion's currentStep. init has to run first:
 * until then stepItems is empty, and the items have no UiParams to colour themselves with.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.AccountCompletion
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class AccountSetupStepBar : FrameLayout, View.OnClickListener {

    /**
     * The list index equals the STEP_ constants. The list stays empty until init, so
     * setStepSelection and setItemsColor change nothing before then.
     */
    private var stepItems = arrayListOf<AccountSetupStepBarItem>()
    private var stepClickListener : OnStepClickListener? = null
    private var accountCompletion : AccountCompletion? = null
    /**
     * Only setStepSelection writes this, and only when a completion flag is true. A later call
     * with no flags set therefore keeps the value from the previous call.
     */
    private var lastCompletedStep = STEP_UNDEFINE

    private val stepVehicle : AccountSetupStepBarItem
    private val stepRatePlan : AccountSetupStepBarItem
    private val stepAddress : AccountSetupStepBarItem
    private val stepPayment: AccountSetupStepBarItem
    private val stepEmail: AccountSetupStepBarItem

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Passing true attaches the inflated layout to this FrameLayout, so the findViewById calls
        // below search it.
        LayoutInflater.from(context).inflate(R.layout.view_account_setup_step_bar, this, true)
        stepVehicle = findViewById(R.id.stepVehicle)
        stepRatePlan = findViewById(R.id.stepRatePlan)
        stepPayment = findViewById(R.id.stepPayment)
        stepAddress = findViewById(R.id.stepAddress)
        stepEmail = findViewById(R.id.stepEmail)
    }

    companion object {
        /**
         * These values are also indexes into stepItems. No constant exists for the email item,
         * because init removes it from the bar.
         */
        const val STEP_UNDEFINE = -1
        const val STEP_VEHICLE = 0
        const val STEP_RATE_PLAN = 1
        const val STEP_ADDRESS = 2
        const val STEP_PAYMENT = 3
    }

    interface OnStepClickListener {
        fun onStepClick(step: Int)
    }

    fun init(uiParams: UiParams) {
        // This bar is only used to guide you to finish account details setup.
        // So that the final step is payment option selection.
        stepItems = arrayListOf(stepVehicle, stepRatePlan, stepAddress, stepPayment)
        stepEmail.visibility = View.GONE

        stepPayment.setDividerSecondVisible(false)
        stepPayment.isLastStep = true

        // The index is stored as the view tag so onClick can recover which step was tapped.
        for(index in stepItems.indices) {
            stepItems[index].tag = index
            stepItems[index].setOnClickListener(this)
        }

        // setUiParams builds each item's status drawables. The items cannot be coloured before
        // this runs.
        for(stepBarItem in stepItems){
            stepBarItem.setUiParams(uiParams)
        }
    }

    /**
     * Only steps before the stored currentStep count as clickable. For example, with currentStep
     * 2, taps on vehicle (0) and rate plan (1) are reported, and taps on address and payment are
     * ignored. With no completion stored, currentIndex is -1 and every tap is dropped.
     */
    override fun onClick(v: View?) {
        v?.let {
            val clickedIndex = v.tag
            if(clickedIndex is Int){
                val currentIndex = accountCompletion?.currentStep ?: STEP_UNDEFINE
                if(clickedIndex < stepItems.size && clickedIndex < currentIndex){
                    stepClickListener?.onStepClick(clickedIndex)
                }
            }
        }
    }

    fun setOnStepClickListener(onStepClickListener: OnStepClickListener){
        this.stepClickListener = onStepClickListener
    }

    fun setItemsColor(color: Int?){
        for(item in stepItems){
            item.setItemColor(color)
        }
    }

    /**
     * Nothing changes unless step is below the item count and the completion is non-null. A
     * negative step passes the check and simply selects no item.
     */
    fun setStepSelection(step: Int, accountCompletion: AccountCompletion?) {
        if(step < stepItems.size && accountCompletion != null) {
            this.accountCompletion = accountCompletion

            // The flags are nullable and only true counts. They are checked in step order, so
            // lastCompletedStep ends at the highest completed step.
            if(accountCompletion.vehicle == true){
                stepItems[STEP_VEHICLE].setSelection(AccountSetupStepBarItem.ItemStatus.Completed)
                lastCompletedStep = STEP_VEHICLE
            }
            if(accountCompletion.ratePlan == true){
                stepItems[STEP_RATE_PLAN].setSelection(AccountSetupStepBarItem.ItemStatus.Completed)
                lastCompletedStep = STEP_RATE_PLAN
            }
            if(accountCompletion.billingAddress == true){
                stepItems[STEP_ADDRESS].setSelection(AccountSetupStepBarItem.ItemStatus.Completed)
                lastCompletedStep = STEP_ADDRESS
            }
            if(accountCompletion.paymentMethod == true){
                stepItems[STEP_PAYMENT].setSelection(AccountSetupStepBarItem.ItemStatus.Completed)
                lastCompletedStep = STEP_PAYMENT
            }

            // Items already marked Completed keep their look. Every other item becomes Selected if
            // it is the requested step, and Normal otherwise.
            for(i in stepItems.indices) {
                if(stepItems[i].currentItemStatus != AccountSetupStepBarItem.ItemStatus.Completed){
                    if(i == step) {
                        stepItems[i].setSelection(AccountSetupStepBarItem.ItemStatus.Selected)
                    } else {
                        stepItems[i].setSelection(AccountSetupStepBarItem.ItemStatus.Normal)
                    }
                }
                // Lines of every item up to and including the last completed one are drawn in the
                // selected colour, overriding what setSelection set.
                if(i <= lastCompletedStep){
                    stepItems[i].setLineSelected()
                }
                // The trailing divider is dimmed at whichever step is further along. For example,
                // with last completed 1 and step 2, item 2 is dimmed; with last completed 2 and
                // step 0, item 2 is dimmed.
                if((step >= lastCompletedStep && i == step) || (step < lastCompletedStep && i == lastCompletedStep)){
                    stepItems[i].deSelectSecondLineColor()
                }

            }
        }
    }
}
