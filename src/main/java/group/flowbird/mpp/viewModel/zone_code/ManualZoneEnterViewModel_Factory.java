/*
 * Builds ManualZoneEnterViewModel instances for Dagger. The single FlowbirdRepository provider is
 * resolved on each get call, and its result is passed through newInstance to the view model's
 * constructor.
 */
package group.flowbird.mpp.viewModel.zone_code;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class ManualZoneEnterViewModel_Factory implements Factory<ManualZoneEnterViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public ManualZoneEnterViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public ManualZoneEnterViewModel get() {
    // Every call constructs a new view model, and nothing is cached in this factory.
    return newInstance(flowbirdRepositoryProvider.get());
  }

  public static ManualZoneEnterViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new ManualZoneEnterViewModel_Factory(flowbirdRepositoryProvider);
  }

  /**
   * Lets a caller build the view model directly from a repository that is already resolved.
   */
  public static ManualZoneEnterViewModel newInstance(FlowbirdRepository flowbirdRepository) {
    return new ManualZoneEnterViewModel(flowbirdRepository);
  }
}
