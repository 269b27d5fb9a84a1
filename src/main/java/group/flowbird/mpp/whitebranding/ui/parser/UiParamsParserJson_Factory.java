/*
 * Creates a new UiParamsParserJson through its no-argument constructor each time get() or
 * newInstance() runs. The factory has no fields, so create() hands back one shared instance from
 * InstanceHolder instead of allocating a new factory.
 */
package group.flowbird.mpp.whitebranding.ui.parser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UiParamsParserJson_Factory implements Factory<UiParamsParserJson> {
  @Override
  public UiParamsParserJson get() {
    return newInstance();
  }

  public static UiParamsParserJson_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UiParamsParserJson newInstance() {
    return new UiParamsParserJson();
  }

  private static final class InstanceHolder {
    private static final UiParamsParserJson_Factory INSTANCE = new UiParamsParserJson_Factory();
  }
}
