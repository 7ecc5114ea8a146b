/*
 * Declares the one call a component offers to inject an AdVideoClickButton.
 */
package cz.garrolix.android.screens.video.drawer.vast;

public interface AdVideoClickButton_GeneratedInjector {
  void injectAdVideoClickButton(AdVideoClickButton adVideoClickButton);
}
