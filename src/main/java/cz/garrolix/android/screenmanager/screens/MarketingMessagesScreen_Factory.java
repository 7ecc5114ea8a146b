/*
 * Builds MarketingMessagesScreen objects from a message id given at call time. There are no
 * injected dependencies.
 */
package cz.garrolix.android.screenmanager.screens;

public final class MarketingMessagesScreen_Factory {
  public MarketingMessagesScreen_Factory() {
  }

  public MarketingMessagesScreen get(Long messageId) {
    return newInstance(messageId);
  }

  public static MarketingMessagesScreen_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The boxed Long is passed as is, so null is accepted here.
   */
  public static MarketingMessagesScreen newInstance(Long messageId) {
    return new MarketingMessagesScreen(messageId);
  }

  private static final class InstanceHolder {
    private static final MarketingMessagesScreen_Factory INSTANCE = new MarketingMessagesScreen_Factory();
  }
}
