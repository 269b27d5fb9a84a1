/*
 * Supplies a SavedStateHandle by calling provideSavedState() on the StateViewModelModule held from
 * construction, so the handle returned depends entirely on that module instance.
 */
package group.flowbird.mpp.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class StateViewModelModule_ProvideSavedStateFactory implements Factory<SavedStateHandle> {
  private final StateViewModelModule module;

  public StateViewModelModule_ProvideSavedStateFactory(StateViewModelModule module) {
    this.module = module;
  }

  @Override
  public SavedStateHandle get() {
    return provideSavedState(module);
  }

  public static StateViewModelModule_ProvideSavedStateFactory create(StateViewModelModule module) {
    return new StateViewModelModule_ProvideSavedStateFactory(module);
  }

  /**
   * NullPointerException is thrown if the module returns null, so injected handles are never null.
   */
  public static SavedStateHandle provideSavedState(StateViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSavedState());
  }
}
