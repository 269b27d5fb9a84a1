/*
 * Fills the repository field of an existing StateViewModelFactory: injectMembers() draws a
 * FlowbirdRepository from the provider and writes it straight into the field. The object must
 * already exist, so this runs after construction. The field must not be private, because the
 * direct assignment from this class in the same package would not compile otherwise.
 */
package group.flowbird.mpp.di;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class StateViewModelFactory_MembersInjector implements MembersInjector<StateViewModelFactory> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public StateViewModelFactory_MembersInjector(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StateViewModelFactory> create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new StateViewModelFactory_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(StateViewModelFactory instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.di.StateViewModelFactory.repository")
  public static void injectRepository(StateViewModelFactory instance,
      FlowbirdRepository repository) {
    instance.repository = repository;
  }
}
