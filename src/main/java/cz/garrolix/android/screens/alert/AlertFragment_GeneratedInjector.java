/*
 * Declares the hook that injects dependencies into a given AlertFragment.
 */
package cz.garrolix.android.screens.alert;

public interface AlertFragment_GeneratedInjector {
  void injectAlertFragment(AlertFragment alertFragment);
}
