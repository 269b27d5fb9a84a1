/*
 * Produces ParkbeeStartSessionViewModel instances for injection. The constructor keeps a flowbird
 * repository provider and a ParkbeeSessionRepository provider; get resolves both on each call,
 * flowbird first, and passes them to newInstance, so each call yields a new view model.
 */
package group.flowbird.mpp.viewModel.parkbee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkbeeStartSessionViewModel_Factory implements Factory<ParkbeeStartSessionViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Supplies the session repository; the stop-session factory in this package takes a provider of
   * the same type.
   */
  private final Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider;

  public ParkbeeStartSessionViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkbeeSessionRepositoryProvider = parkbeeSessionRepositoryProvider;
  }

  @Override
  public ParkbeeStartSessionViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkbeeSessionRepositoryProvider.get());
  }

  public static ParkbeeStartSessionViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    return new ParkbeeStartSessionViewModel_Factory(flowbirdRepositoryProvider, parkbeeSessionRepositoryProvider);
  }

  /**
   * Builds the view model straight from already resolved dependencies, skipping the providers.
   */
  public static ParkbeeStartSessionViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkbeeSessionRepository parkbeeSessionRepository) {
    return new ParkbeeStartSessionViewModel(flowbirdRepository, parkbeeSessionRepository);
  }
}
