/*
 * Declares the hook a Hilt component implements to inject LoginFragment's fields.
 */
package cz.garrolix.android.screens.login.screens;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
