/*
 * Declares one method through which a component injects an OAuthFragment's dependencies.
 */
package cz.garrolix.android.screens.login.screens.oauth;

public interface OAuthFragment_GeneratedInjector {
  void injectOAuthFragment(OAuthFragment oAuthFragment);
}
