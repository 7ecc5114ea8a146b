/*
 * Declares one method through which a component injects an SmsFragment's dependencies.
 */
package cz.garrolix.android.screens.login.screens.sms;

public interface SmsFragment_GeneratedInjector {
  void injectSmsFragment(SmsFragment smsFragment);
}
