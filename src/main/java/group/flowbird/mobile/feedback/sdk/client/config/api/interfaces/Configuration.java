/*
 * Marker type for any feedback configuration, requiring only that it be Parcelable.
 */
package group.flowbird.mobile.feedback.sdk.client.config.api.interfaces;

import android.os.Parcelable;

public interface Configuration extends Parcelable {
}
