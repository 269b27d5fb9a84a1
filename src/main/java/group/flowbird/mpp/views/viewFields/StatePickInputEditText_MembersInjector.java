/*
 * Fills three fields of a StatePickInputEditText: a FontManager, a DynamicUiParamsManager and a
 * FlowbirdRepository. The first two are written by the static setters of
 * BaseAppCompatEditText_MembersInjector, so this class holds providers for them but no setters of
 * its own. Only the repository has a local setter. injectMembers draws one value from each
 * provider in turn and applies them in that order.
 */
package group.flowbird.mpp.views.viewFields;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.translation.model.BaseAppCompatEditText_MembersInjector;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class StatePickInputEditText_MembersInjector implements MembersInjector<StatePickInputEditText> {
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public StatePickInputEditText_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<StatePickInputEditText> create(
      Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new StatePickInputEditText_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider, flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(StatePickInputEditText instance) {
    // The font manager and params manager go first through the shared base injector, then the
    // repository; if a provider throws, every field after it stays unset.
    BaseAppCompatEditText_MembersInjector.injectFontManager(instance, fontManagerProvider.get());
    BaseAppCompatEditText_MembersInjector.injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.viewFields.StatePickInputEditText.flowbirdRepository")
  public static void injectFlowbirdRepository(StatePickInputEditText instance,
      FlowbirdRepository flowbirdRepository) {
    // Writes the field directly, so flowbirdRepository must be non-private for this same-package
    // class to reach it.
    instance.flowbirdRepository = flowbirdRepository;
  }
}
