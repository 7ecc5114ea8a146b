/*
 * Declares the one method that fills the injected fields of a SetChildPinFragment.
 */
package cz.garrolix.android.screens.profiles.set_pin;

public interface SetChildPinFragment_GeneratedInjector {
  void injectSetChildPinFragment(SetChildPinFragment setChildPinFragment);
}
