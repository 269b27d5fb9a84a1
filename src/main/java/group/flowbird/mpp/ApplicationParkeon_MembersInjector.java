/*
 * Assigns the application's trackManager field directly from a Provider. injectMembers fetches one
 * FATrackManager per call and passes it to the static injectTrackManager. The component can also
 * call injectTrackManager with an instance it already holds. The field is assigned directly, so it
 * must be visible from this package.
 */
package group.flowbird.mpp;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.analytics.FATrackManager;

import javax.inject.Provider;

/**
 * Fills the trackManager field of the application once the component is built.
 */
@DaggerGenerated
public final class ApplicationParkeon_MembersInjector implements MembersInjector<ApplicationParkeon> {
  private final Provider<FATrackManager> trackManagerProvider;

  public ApplicationParkeon_MembersInjector(Provider<FATrackManager> trackManagerProvider) {
    this.trackManagerProvider = trackManagerProvider;
  }

  public static MembersInjector<ApplicationParkeon> create(
      Provider<FATrackManager> trackManagerProvider) {
    return new ApplicationParkeon_MembersInjector(trackManagerProvider);
  }

  @Override
  public void injectMembers(ApplicationParkeon instance) {
    injectTrackManager(instance, trackManagerProvider.get());
  }

  /**
   * The annotation names the exact field this method writes.
   */
  @InjectedFieldSignature("group.flowbird.mpp.ApplicationParkeon.trackManager")
  public static void injectTrackManager(ApplicationParkeon instance, FATrackManager trackManager) {
    instance.trackManager = trackManager;
  }
}
