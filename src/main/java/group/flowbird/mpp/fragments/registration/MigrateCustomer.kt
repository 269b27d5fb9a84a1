/*
 * Migrates a Google or Facebook user through the view model, using the stored Google ID token or
 * Facebook access profile; a null account, profile or token, or any other login type, does
 * nothing.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.activities.LoginActivity.LogInType

suspend fun RegistrationViewModel.migrateCustomer(logInType: LogInType){
    when(logInType){
        LogInType.GOOGLE ->{
            googleAccount?.let { googleAccount->
                googleAccount.idToken?.let { idToken->
                    migrateGoogleUser(idToken)
                }
            }
        }
        LogInType.FACEBOOK ->{
            fbProfile?.let { fbProfile->
                fbProfile.accessProfile?.let { accessProfile->
                    migrateFacebookUser(accessProfile)
                }
            }
        }
        else ->{}
    }
}
