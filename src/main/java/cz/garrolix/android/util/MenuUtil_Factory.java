/*
 * Dagger factory for MenuUtil, which needs no dependencies. create returns one lazily built shared
 * factory, and each get constructs a new MenuUtil.
 */
package cz.garrolix.android.util;

import dagger.internal.Factory;

public final class MenuUtil_Factory implements Factory<MenuUtil> {
  @Override
  public MenuUtil get() {
    return newInstance();
  }

  public static MenuUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuUtil newInstance() {
    return new MenuUtil();
  }

  private static final class InstanceHolder {
    private static final MenuUtil_Factory INSTANCE = new MenuUtil_Factory();
  }
}
