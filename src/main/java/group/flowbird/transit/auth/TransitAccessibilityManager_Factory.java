/*
 * Builds TransitAccessibilityManager objects from three dependencies: an
 * ISharedPreferencesTransit, a UI value and a FlowbirdRepository. The constructor and create()
 * only store the three providers, so no dependency is resolved until get() runs. Each get() pulls
 * one value from every provider and forwards them to the static newInstance, which calls the
 * constructor, so a fresh manager is built on each call.
 */
package group.flowbird.transit.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import lordeno.UI;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitAccessibilityManager_Factory implements Factory<TransitAccessibilityManager> {
  private final Provider<ISharedPreferencesTransit> transitProvider;

  private final Provider<UI> uiProvider;

  private final Provider<FlowbirdRepository> repositoryProvider;

  public TransitAccessibilityManager_Factory(Provider<ISharedPreferencesTransit> transitProvider,
      Provider<UI> uiProvider, Provider<FlowbirdRepository> repositoryProvider) {
    this.transitProvider = transitProvider;
    this.uiProvider = uiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransitAccessibilityManager get() {
    // The providers are read in constructor order: the preferences first, then UI, then the
    // repository.
    return newInstance(transitProvider.get(), uiProvider.get(), repositoryProvider.get());
  }

  public static TransitAccessibilityManager_Factory create(
      Provider<ISharedPreferencesTransit> transitProvider, Provider<UI> uiProvider,
      Provider<FlowbirdRepository> repositoryProvider) {
    return new TransitAccessibilityManager_Factory(transitProvider, uiProvider, repositoryProvider);
  }

  public static TransitAccessibilityManager newInstance(ISharedPreferencesTransit transit, UI ui,
      FlowbirdRepository repository) {
    return new TransitAccessibilityManager(transit, ui, repository);
  }
}
