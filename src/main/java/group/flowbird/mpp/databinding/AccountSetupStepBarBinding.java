/*
 * Binds the account_setup_step_bar layout: a LinearLayout root holding five
 * AccountSetupStepBarItem children for the address, email, payment, rate plan and vehicle steps.
 * inflate creates the view tree from the layout and hands it to bind; bind can also be called on a
 * tree inflated elsewhere. bind resolves each child by ID in a fixed order and constructs the
 * binding only when all five are found, so callers can use every field without null checks.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.AccountSetupStepBarItem;

public final class AccountSetupStepBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AccountSetupStepBarItem stepAddress;

  @NonNull
  public final AccountSetupStepBarItem stepEmail;

  @NonNull
  public final AccountSetupStepBarItem stepPayment;

  @NonNull
  public final AccountSetupStepBarItem stepRatePlan;

  @NonNull
  public final AccountSetupStepBarItem stepVehicle;

  private AccountSetupStepBarBinding(@NonNull LinearLayout root,
      @NonNull AccountSetupStepBarItem stepAddress, @NonNull AccountSetupStepBarItem stepEmail,
      @NonNull AccountSetupStepBarItem stepPayment, @NonNull AccountSetupStepBarItem stepRatePlan,
      @NonNull AccountSetupStepBarItem stepVehicle) {
    this.root = root;
    this.stepAddress = stepAddress;
    this.stepEmail = stepEmail;
    this.stepPayment = stepPayment;
    this.stepRatePlan = stepRatePlan;
    this.stepVehicle = stepVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same result as attaching
    // directly, but a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.account_setup_step_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSetupStepBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order address, email, payment, rate plan, vehicle; if both step_payment
    // and step_vehicle were absent, the exception would name step_payment, because the block exits
    // at the first miss.
    missingId: {
      id = R.id.step_address;
      AccountSetupStepBarItem stepAddress = ViewBindings.findChildViewById(rootView, id);
      if (stepAddress == null) {
        break missingId;
      }

      id = R.id.step_email;
      AccountSetupStepBarItem stepEmail = ViewBindings.findChildViewById(rootView, id);
      if (stepEmail == null) {
        break missingId;
      }

      id = R.id.step_payment;
      AccountSetupStepBarItem stepPayment = ViewBindings.findChildViewById(rootView, id);
      if (stepPayment == null) {
        break missingId;
      }

      id = R.id.step_rate_plan;
      AccountSetupStepBarItem stepRatePlan = ViewBindings.findChildViewById(rootView, id);
      if (stepRatePlan == null) {
        break missingId;
      }

      id = R.id.step_vehicle;
      AccountSetupStepBarItem stepVehicle = ViewBindings.findChildViewById(rootView, id);
      if (stepVehicle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AccountSetupStepBarBinding((LinearLayout) rootView, stepAddress, stepEmail,
          stepPayment, stepRatePlan, stepVehicle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
