/*
 * Builds AddDeviceScreen objects from a pairing code that is supplied at call time. No
 * dependencies are injected.
 */
package cz.garrolix.android.screenmanager.screens;

public final class AddDeviceScreen_Factory {
  public AddDeviceScreen_Factory() {
  }

  public AddDeviceScreen get(String pairingCode) {
    return newInstance(pairingCode);
  }

  public static AddDeviceScreen_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddDeviceScreen newInstance(String pairingCode) {
    return new AddDeviceScreen(pairingCode);
  }

  /**
   * Lazily creates the shared factory that create() returns.
   */
  private static final class InstanceHolder {
    private static final AddDeviceScreen_Factory INSTANCE = new AddDeviceScreen_Factory();
  }
}
