/*
 * Supplies a new MapFiltersViewModel on each get call, built by newInstance from the
 * UiParamsPresenter the stored provider returns at that moment.
 */
package group.flowbird.mpp.viewModel.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class MapFiltersViewModel_Factory implements Factory<MapFiltersViewModel> {
  private final Provider<UiParamsPresenter> uiParamsPresenterProvider;

  public MapFiltersViewModel_Factory(Provider<UiParamsPresenter> uiParamsPresenterProvider) {
    this.uiParamsPresenterProvider = uiParamsPresenterProvider;
  }

  @Override
  public MapFiltersViewModel get() {
    // The provider is read here, not in the constructor, so no presenter is resolved until a view
    // model is requested.
    return newInstance(uiParamsPresenterProvider.get());
  }

  public static MapFiltersViewModel_Factory create(
      Provider<UiParamsPresenter> uiParamsPresenterProvider) {
    return new MapFiltersViewModel_Factory(uiParamsPresenterProvider);
  }

  public static MapFiltersViewModel newInstance(UiParamsPresenter uiParamsPresenter) {
    return new MapFiltersViewModel(uiParamsPresenter);
  }
}
