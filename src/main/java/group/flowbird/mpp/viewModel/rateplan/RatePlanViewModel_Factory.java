/*
 * Builds RatePlanViewModel instances for Dagger. The factory keeps a provider of
 * FlowbirdRepository, and each get call asks that provider for a repository and passes it to
 * newInstance, which calls the view model's constructor.
 */
package group.flowbird.mpp.viewModel.rateplan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class RatePlanViewModel_Factory implements Factory<RatePlanViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public RatePlanViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public RatePlanViewModel get() {
    // A new view model is constructed on every call, and whether the repository is shared between
    // calls depends on how the provider is bound.
    return newInstance(flowbirdRepositoryProvider.get());
  }

  public static RatePlanViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new RatePlanViewModel_Factory(flowbirdRepositoryProvider);
  }

  public static RatePlanViewModel newInstance(FlowbirdRepository flowbirdRepository) {
    return new RatePlanViewModel(flowbirdRepository);
  }
}
