/*
 * Populates two fields, repository and faTrackManager, on an AbstractTicketActions instance after
 * it has been created. injectMembers pulls one value from each Provider and hands it to a static
 * helper that assigns the field directly. Either helper can also be called on its own to set a
 * single field.
 */
package group.flowbird.mpp.ticketActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.analytics.FATrackManager;
import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AbstractTicketActions_MembersInjector implements MembersInjector<AbstractTicketActions> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<FATrackManager> faTrackManagerProvider;

  public AbstractTicketActions_MembersInjector(Provider<FlowbirdRepository> repositoryProvider,
      Provider<FATrackManager> faTrackManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.faTrackManagerProvider = faTrackManagerProvider;
  }

  public static MembersInjector<AbstractTicketActions> create(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<FATrackManager> faTrackManagerProvider) {
    return new AbstractTicketActions_MembersInjector(repositoryProvider, faTrackManagerProvider);
  }

  @Override
  public void injectMembers(AbstractTicketActions instance) {
    // The repository is set before the tracking manager. Each injectMembers call queries both
    // providers again and overwrites whatever the fields held.
    injectRepository(instance, repositoryProvider.get());
    injectFaTrackManager(instance, faTrackManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this method writes.
   */
  @InjectedFieldSignature("group.flowbird.mpp.ticketActions.AbstractTicketActions.faTrackManager")
  public static void injectFaTrackManager(AbstractTicketActions instance,
      FATrackManager faTrackManager) {
    instance.faTrackManager = faTrackManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.ticketActions.AbstractTicketActions.repository")
  public static void injectRepository(AbstractTicketActions instance,
      FlowbirdRepository repository) {
    instance.repository = repository;
  }
}
