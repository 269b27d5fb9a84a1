/*
 * Supplies ResourceProviderImpl instances built around the Android Application, which get() pulls
 * from the stored provider and hands to newInstance.
 */
package group.flowbird.mpp.providers;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ResourceProviderImpl_Factory implements Factory<ResourceProviderImpl> {
  private final Provider<Application> applicationProvider;

  public ResourceProviderImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Creates a new resource provider on every call, each wrapping whatever Application the provider
   * returns.
   */
  @Override
  public ResourceProviderImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static ResourceProviderImpl_Factory create(Provider<Application> applicationProvider) {
    return new ResourceProviderImpl_Factory(applicationProvider);
  }

  public static ResourceProviderImpl newInstance(Application application) {
    return new ResourceProviderImpl(application);
  }
}
