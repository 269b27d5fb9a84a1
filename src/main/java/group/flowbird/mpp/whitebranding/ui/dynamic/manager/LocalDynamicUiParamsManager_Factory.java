/*
 * Builds LocalDynamicUiParamsManager objects from a Context and a UiParamsParser. The factory
 * keeps one provider for each and resolves neither until get() runs. get() then asks each provider
 * for a value and passes the pair to the static newInstance, which calls the constructor. create
 * is a static alternative to the constructor, and newInstance lets callers that already hold a
 * Context and a parser skip the providers.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.manager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParser;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalDynamicUiParamsManager_Factory implements Factory<LocalDynamicUiParamsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<UiParamsParser> uiParamsParserProvider;

  public LocalDynamicUiParamsManager_Factory(Provider<Context> contextProvider,
      Provider<UiParamsParser> uiParamsParserProvider) {
    this.contextProvider = contextProvider;
    this.uiParamsParserProvider = uiParamsParserProvider;
  }

  @Override
  public LocalDynamicUiParamsManager get() {
    // The Context is fetched before the parser, in the constructor's argument order, and a new
    // manager is built on every call.
    return newInstance(contextProvider.get(), uiParamsParserProvider.get());
  }

  public static LocalDynamicUiParamsManager_Factory create(Provider<Context> contextProvider,
      Provider<UiParamsParser> uiParamsParserProvider) {
    return new LocalDynamicUiParamsManager_Factory(contextProvider, uiParamsParserProvider);
  }

  public static LocalDynamicUiParamsManager newInstance(Context context,
      UiParamsParser uiParamsParser) {
    return new LocalDynamicUiParamsManager(context, uiParamsParser);
  }
}
