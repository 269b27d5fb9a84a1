/*
 * Holds the identity from either a Facebook or a Google sign-in and gives token, id, email and
 * names the same way for both. Each getter uses the Google account when one is set, otherwise
 * falls back to Facebook data, and returns null when neither exists.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable

import com.facebook.Profile
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import kotlinx.parcelize.Parcelize

@Parcelize
class SocialModel(
    private val fbProfile: FBProfile? = null,
    private val googleSignInAccount: GoogleSignInAccount?,
    private val googleToken: String?
) : Parcelable {
    constructor(profile: FBProfile?) : this(fbProfile = profile, googleSignInAccount = null, googleToken = null)
    constructor(signInAccount: GoogleSignInAccount?, token: String?) : this(googleSignInAccount = signInAccount, googleToken = token)

    /**
     * Only a set Facebook profile counts, so a model built with all nulls reports false.
     */
    fun isFaceBookRegistration(): Boolean = fbProfile != null

    fun getToken(): String? = when {
        googleSignInAccount != null -> googleToken
        else -> fbProfile?.accessProfile
    }

    fun getId(): String? = when {
        googleSignInAccount != null -> googleSignInAccount.id
        else -> fbProfile?.profile?.id
    }

    fun getEmail(): String? = when {
        googleSignInAccount != null -> googleSignInAccount.email
        else -> fbProfile?.email
    }

    /**
     * Facebook names come from the SDK's current profile, not from the stored fbProfile.
     */
    fun getFirstName(): String? = when {
        googleSignInAccount != null -> googleSignInAccount.givenName
        else -> Profile.getCurrentProfile()?.firstName
    }

    fun getLastName(): String? = when {
        googleSignInAccount != null -> googleSignInAccount.familyName
        else -> Profile.getCurrentProfile()?.lastName
    }
}
