/*
 * On a profile change, stops further tracking and sets the new profile, possibly null, as the
 * current one.
 */
package group.flowbird.mpp.fragments.registration

import com.facebook.Profile
import com.facebook.ProfileTracker

class FacebookProfileTracker: ProfileTracker(){
    override fun onCurrentProfileChanged(oldProfile: Profile?, currentProfile: Profile?) {
        stopTracking()
        Profile.setCurrentProfile(currentProfile)
    }

}
