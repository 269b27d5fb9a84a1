/*
 * Fills the dynamicUiParamsManager field of an existing TransactionNoteView for Dagger. create and
 * the constructor only store the provider, then injectMembers resolves it and
 * injectDynamicUiParamsManager assigns the value to the field.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class TransactionNoteView_MembersInjector implements MembersInjector<TransactionNoteView> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public TransactionNoteView_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<TransactionNoteView> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new TransactionNoteView_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(TransactionNoteView instance) {
    // Resolution waits until this call, so the provider is not touched until a view is injected.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.TransactionNoteView.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(TransactionNoteView instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // This is a direct assignment, so the field must stay visible to this package and keep the
    // name given in the annotation.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
