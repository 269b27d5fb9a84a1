/*
 * Dagger field injector for NavigationAppsDialog: create wraps a FATrackManager provider, and each
 * injectMembers call fetches a value from it and writes it into the dialog's faTrackManager field
 * through the static setter.
 */
package group.flowbird.mpp.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.analytics.FATrackManager;

import javax.inject.Provider;

@DaggerGenerated
public final class NavigationAppsDialog_MembersInjector implements MembersInjector<NavigationAppsDialog> {
  private final Provider<FATrackManager> faTrackManagerProvider;

  public NavigationAppsDialog_MembersInjector(Provider<FATrackManager> faTrackManagerProvider) {
    this.faTrackManagerProvider = faTrackManagerProvider;
  }

  public static MembersInjector<NavigationAppsDialog> create(
      Provider<FATrackManager> faTrackManagerProvider) {
    return new NavigationAppsDialog_MembersInjector(faTrackManagerProvider);
  }

  @Override
  public void injectMembers(NavigationAppsDialog instance) {
    // get() is called on every injection, so the instance receives whatever the provider returns
    // at that moment.
    injectFaTrackManager(instance, faTrackManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.dialogs.NavigationAppsDialog.faTrackManager")
  public static void injectFaTrackManager(NavigationAppsDialog instance,
      FATrackManager faTrackManager) {
    // Direct assignment from this class means the target field cannot be private.
    instance.faTrackManager = faTrackManager;
  }
}
