/*
 * Creates EPurseViewModel instances for injection from three providers, one of which supplies a
 * SavedStateHandle. Each get call resolves the flowbird repository, the saved-state handle and the
 * payment-methods repository in that order and passes them to newInstance, so a new view model is
 * built per call.
 */
package group.flowbird.mpp.viewModel.epurse;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class EPurseViewModel_Factory implements Factory<EPurseViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Supplies the SavedStateHandle given to the view model; get asks it for a handle on each call
   * rather than caching one here.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PaymentMethodsRepository> paymentsRepositoryProvider;

  public EPurseViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PaymentMethodsRepository> paymentsRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
  }

  @Override
  public EPurseViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), savedStateHandleProvider.get(), paymentsRepositoryProvider.get());
  }

  public static EPurseViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PaymentMethodsRepository> paymentsRepositoryProvider) {
    return new EPurseViewModel_Factory(flowbirdRepositoryProvider, savedStateHandleProvider, paymentsRepositoryProvider);
  }

  /**
   * Argument order is flowbird repository, saved-state handle, payment-methods repository; the
   * field feeding the last one is named paymentsRepositoryProvider but carries the
   * PaymentMethodsRepository.
   */
  public static EPurseViewModel newInstance(FlowbirdRepository flowbirdRepository,
      SavedStateHandle savedStateHandle, PaymentMethodsRepository paymentMethodsRepository) {
    return new EPurseViewModel(flowbirdRepository, savedStateHandle, paymentMethodsRepository);
  }
}
