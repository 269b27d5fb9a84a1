/*
 * Routes two unrelated callbacks through one object that holds a single untyped target. Which
 * callback fires decides how the target is cast: execute treats it as a LordenoProxy, and
 * onSuccess treats it as a RegistrationViewModel. A target of the other type fails with
 * ClassCastException.
 */
package group.flowbird.lordeno.sdk;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;

import group.flowbird.easytick.sdk.bean.manifest.ArtifactTypeAction;
import group.flowbird.mpp.fragments.registration.RegistrationViewModel;

public final class CallbackDelegate implements ArtifactTypeAction, OnSuccessListener {
	/**
	 * Set once in the constructor and never null-checked. It is cast on every callback, so it must
	 * match the callback that will actually be invoked.
	 */
	public final Object target;

	public CallbackDelegate(Object obj) {
		this.target = obj;
	}

	@Override
	public final void execute(String str) {
		LordenoProxy.executeUnknownType((LordenoProxy) this.target, str);
	}

	@Override
	public final void onSuccess(Object obj) {
		// The result object is cast to GoogleSignInAccount, so this listener only fits tasks whose
		// success value is a sign-in account.
		RegistrationViewModel.onGoogleSignInSuccess((RegistrationViewModel) this.target, (GoogleSignInAccount) obj);
	}
}
