/*
 * Supplies a new PedestrianDoorSelectionViewModel on each get call, built by newInstance from the
 * PedestrianDoorRepository that the stored provider returns.
 */
package group.flowbird.mpp.viewModel.parkbee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PedestrianDoorSelectionViewModel_Factory implements Factory<PedestrianDoorSelectionViewModel> {
  private final Provider<PedestrianDoorRepository> pedestrianDoorRepositoryProvider;

  /**
   * Only stores the provider; the repository is not requested until get runs.
   */
  public PedestrianDoorSelectionViewModel_Factory(
      Provider<PedestrianDoorRepository> pedestrianDoorRepositoryProvider) {
    this.pedestrianDoorRepositoryProvider = pedestrianDoorRepositoryProvider;
  }

  @Override
  public PedestrianDoorSelectionViewModel get() {
    return newInstance(pedestrianDoorRepositoryProvider.get());
  }

  public static PedestrianDoorSelectionViewModel_Factory create(
      Provider<PedestrianDoorRepository> pedestrianDoorRepositoryProvider) {
    return new PedestrianDoorSelectionViewModel_Factory(pedestrianDoorRepositoryProvider);
  }

  /**
   * Lets code that already holds a repository build the view model without going through a
   * provider.
   */
  public static PedestrianDoorSelectionViewModel newInstance(
      PedestrianDoorRepository pedestrianDoorRepository) {
    return new PedestrianDoorSelectionViewModel(pedestrianDoorRepository);
  }
}
