/*
 * Dagger factory for AccountInformationViewModel, which needs no dependencies, so get and
 * newInstance both call the no-argument constructor and each call returns a new view model.
 */
package group.flowbird.mpp.viewModel.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AccountInformationViewModel_Factory implements Factory<AccountInformationViewModel> {
  @Override
  public AccountInformationViewModel get() {
    return newInstance();
  }

  public static AccountInformationViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static AccountInformationViewModel newInstance() {
    return new AccountInformationViewModel();
  }

  /**
   * Holder class: INSTANCE is built on the first create call when this class initializes, and
   * every caller then shares that one stateless factory.
   */
  private static final class InstanceHolder {
    private static final AccountInformationViewModel_Factory INSTANCE = new AccountInformationViewModel_Factory();

    static AccountInformationViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
