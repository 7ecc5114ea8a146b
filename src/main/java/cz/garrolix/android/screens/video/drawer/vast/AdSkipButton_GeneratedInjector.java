/*
 * Declares the one call a component offers to fill an AdSkipButton's injected fields.
 */
package cz.garrolix.android.screens.video.drawer.vast;

public interface AdSkipButton_GeneratedInjector {
  void injectAdSkipButton(AdSkipButton adSkipButton);
}
