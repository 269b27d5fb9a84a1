/*
 * Both callbacks read the same two fields but cast them differently, so an instance works only for
 * the role its constructor arguments fit.
 */
package app.click2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteFragment;

import group.flowbird.mpp.helpers.GoogleMapHelper;

// Serves either as tab configuration or as map-loaded callback, depending on the objects it holds.
public final class TabAndMapCallback implements TabLayoutMediator.TabConfigurationStrategy, GoogleMap.OnMapLoadedCallback {
    public final Object privateObjectImageView;
    public final Object privateObjectGoogleMap;

    public TabAndMapCallback(Object videoview, Object mapHelper) {
        this.privateObjectImageView = videoview;
        this.privateObjectGoogleMap = mapHelper;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // As a tab strategy, the first field must be a TabLayout and the second a
        // FavoriteFragment; both go to the static handler together with the tab and position.
        FavoriteFragment.a((TabLayout) privateObjectImageView, (FavoriteFragment) privateObjectGoogleMap, tab, position);
    }

    @Override
    public final void onMapLoaded() {
        // As a map callback, the first field must instead be the GoogleMapHelper and the second
        // the GoogleMap, the reverse of the static call's argument order.
        GoogleMapHelper mapHelper = (GoogleMapHelper) privateObjectImageView;
        GoogleMapHelper.forwardMapLoaded((GoogleMap) privateObjectGoogleMap, mapHelper);
    }
}
