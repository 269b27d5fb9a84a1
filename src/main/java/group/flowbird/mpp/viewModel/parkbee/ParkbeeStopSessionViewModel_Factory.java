/*
 * Produces ParkbeeStopSessionViewModel instances for injection, with the same two dependencies in
 * the same order as the start-session factory. Each get call resolves the flowbird repository and
 * then the ParkbeeSessionRepository and forwards them to newInstance, so a new view model results
 * every time.
 */
package group.flowbird.mpp.viewModel.parkbee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkbeeStopSessionViewModel_Factory implements Factory<ParkbeeStopSessionViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider;

  public ParkbeeStopSessionViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkbeeSessionRepositoryProvider = parkbeeSessionRepositoryProvider;
  }

  @Override
  public ParkbeeStopSessionViewModel get() {
    // Whether the start and stop view models end up sharing one session repository depends only on
    // what this provider returns, since nothing here caches it.
    return newInstance(flowbirdRepositoryProvider.get(), parkbeeSessionRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static ParkbeeStopSessionViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    return new ParkbeeStopSessionViewModel_Factory(flowbirdRepositoryProvider, parkbeeSessionRepositoryProvider);
  }

  public static ParkbeeStopSessionViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkbeeSessionRepository parkbeeSessionRepository) {
    return new ParkbeeStopSessionViewModel(flowbirdRepository, parkbeeSessionRepository);
  }
}
