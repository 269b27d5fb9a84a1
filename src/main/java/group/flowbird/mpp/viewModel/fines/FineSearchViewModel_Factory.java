/*
 * Creates FineSearchViewModel instances for injection from a FineRepository provider and a
 * flowbird repository provider. Each get call resolves the fine repository first, then the
 * flowbird one, and passes both to newInstance, giving a new view model per call.
 */
package group.flowbird.mpp.viewModel.fines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.FineRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class FineSearchViewModel_Factory implements Factory<FineSearchViewModel> {
  private final Provider<FineRepository> fineRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public FineSearchViewModel_Factory(Provider<FineRepository> fineRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.fineRepositoryProvider = fineRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public FineSearchViewModel get() {
    return newInstance(fineRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static FineSearchViewModel_Factory create(
      Provider<FineRepository> fineRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new FineSearchViewModel_Factory(fineRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * The fine repository comes first here, matching the constructor and create; the two parameters
   * have different types, so swapping them would not compile.
   */
  public static FineSearchViewModel newInstance(FineRepository fineRepository,
      FlowbirdRepository flowbirdRepository) {
    return new FineSearchViewModel(fineRepository, flowbirdRepository);
  }
}
