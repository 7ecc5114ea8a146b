/*
 * Fills the two dependency fields of a DebugPersonigoInfoFragment. injectMembers draws one value
 * from each stored provider per call and writes it with the static helpers, the string provider
 * first and then the clipboard manager.
 */
package cz.garrolix.android.screens.debug;

import android.content.ClipboardManager;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugPersonigoInfoFragment_MembersInjector implements MembersInjector<DebugPersonigoInfoFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  public DebugPersonigoInfoFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    this.stringProvider = stringProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  public static MembersInjector<DebugPersonigoInfoFragment> create(
      Provider<StringProvider> stringProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    return new DebugPersonigoInfoFragment_MembersInjector(stringProvider, clipboardManagerProvider);
  }

  @Override
  public void injectMembers(DebugPersonigoInfoFragment instance) {
    injectStringProvider(instance, stringProvider.get());
    injectClipboardManager(instance, clipboardManagerProvider.get());
  }

  /**
   * Public and static so a caller can set this one field alone. It assigns directly, so the field
   * cannot be private, and null is stored unchanged.
   */
  public static void injectStringProvider(DebugPersonigoInfoFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  /**
   * Writes the clipboard manager the same direct way; the fragment holds whatever instance the
   * provider returned.
   */
  public static void injectClipboardManager(DebugPersonigoInfoFragment instance,
      ClipboardManager clipboardManager) {
    instance.clipboardManager = clipboardManager;
  }
}
