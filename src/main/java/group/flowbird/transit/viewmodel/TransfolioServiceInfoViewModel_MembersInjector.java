/*
 * Dagger members injector for TransfolioServiceInfoViewModel that sets three fields. One is the
 * mediaHandler inherited from MediaHandlerViewModel, and two are the class's own UI proxy and
 * FlowbirdRepository. The constructor and create() take the three Providers in the same order that
 * injectMembers reads them.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import lordeno.UI;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.transit.media.MediaHandler;

import javax.inject.Provider;

@DaggerGenerated
public final class TransfolioServiceInfoViewModel_MembersInjector implements MembersInjector<TransfolioServiceInfoViewModel> {
  private final Provider<MediaHandler> mediaHandlerProvider;

  private final Provider<UI> uiProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public TransfolioServiceInfoViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> uiProvider, Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.uiProvider = uiProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<TransfolioServiceInfoViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider, Provider<UI> uiProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new TransfolioServiceInfoViewModel_MembersInjector(mediaHandlerProvider, uiProvider, flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(TransfolioServiceInfoViewModel instance) {
    // Sets the inherited field first, through MediaHandlerViewModel's static setter. The own
    // fields follow with proxy before flowbirdRepository, although their setters are declared the
    // other way round. The two fields are independent, so either order gives the same result.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    injectProxy(instance, uiProvider.get());
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  /**
   * Like injectProxy below, stores the value with no check, so a null from the provider leaves the
   * field null.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel.flowbirdRepository")
  public static void injectFlowbirdRepository(TransfolioServiceInfoViewModel instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel.proxy")
  public static void injectProxy(TransfolioServiceInfoViewModel instance, UI proxy) {
    instance.proxy = proxy;
  }
}
