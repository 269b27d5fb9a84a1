/*
 * Supplies a PromotionPosDetails instance with its FATrackManager by writing straight into its
 * faTrackManager field, taking the value from a Provider held since construction.
 */
package group.flowbird.mpp.initializers.pos;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.analytics.FATrackManager;

import javax.inject.Provider;

@DaggerGenerated
public final class PromotionPosDetails_MembersInjector implements MembersInjector<PromotionPosDetails> {
  private final Provider<FATrackManager> faTrackManagerProvider;

  public PromotionPosDetails_MembersInjector(Provider<FATrackManager> faTrackManagerProvider) {
    this.faTrackManagerProvider = faTrackManagerProvider;
  }

  public static MembersInjector<PromotionPosDetails> create(
      Provider<FATrackManager> faTrackManagerProvider) {
    return new PromotionPosDetails_MembersInjector(faTrackManagerProvider);
  }

  @Override
  public void injectMembers(PromotionPosDetails instance) {
    // Calls get() on each injection, so every instance receives whatever the provider hands out at
    // that moment.
    injectFaTrackManager(instance, faTrackManagerProvider.get());
  }

  /**
   * Static, so the field can be set from an already obtained FATrackManager without a provider.
   * The field must be reachable from this package.
   */
  @InjectedFieldSignature("group.flowbird.mpp.initializers.pos.PromotionPosDetails.faTrackManager")
  public static void injectFaTrackManager(PromotionPosDetails instance,
      FATrackManager faTrackManager) {
    instance.faTrackManager = faTrackManager;
  }
}
