/*
 * Creates AssignMediaTransitManager objects through their no-argument constructor, a new one on
 * each get() or newInstance() call. The factory is stateless, so create() returns the single
 * instance kept in InstanceHolder.
 */
package group.flowbird.transit.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AssignMediaTransitManager_Factory implements Factory<AssignMediaTransitManager> {
  @Override
  public AssignMediaTransitManager get() {
    return newInstance();
  }

  public static AssignMediaTransitManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AssignMediaTransitManager newInstance() {
    return new AssignMediaTransitManager();
  }

  private static final class InstanceHolder {
    private static final AssignMediaTransitManager_Factory INSTANCE = new AssignMediaTransitManager_Factory();
  }
}
