/*
 * Abstract FrameLayout base of AdVideoClickButton that injects its dependencies as soon as it is
 * built. All four constructors forward to the matching FrameLayout constructor and then call
 * inject(), unless the view is shown in a layout editor. inject() gets the component through a
 * lazily created ViewComponentManager. It treats that component as an
 * AdVideoClickButton_GeneratedInjector and injects this view once, guarded by the injected flag.
 */
package cz.garrolix.android.screens.video.drawer.vast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AdVideoClickButton extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_AdVideoClickButton(Context context) {
    super(context);
    // In edit mode no injection runs, so any injected fields remain null during design-time
    // rendering.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_AdVideoClickButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_AdVideoClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_AdVideoClickButton(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    // The first call creates and stores the manager, and later calls return the same one. During
    // construction, inject() is what triggers that first call.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  /**
   * Invoked by the constructors outside edit mode. Subclasses may override it to inject the
   * view using their own pattern.
   */
  protected void inject() {
    // The flag is flipped before the component call, so re-entry or an overriding subclass calling
    // super injects only once. The unchecked cast relies on AdVideoClickButton being the concrete
    // subclass.
    if (!injected) {
      injected = true;
      ((AdVideoClickButton_GeneratedInjector) generatedComponent()).injectAdVideoClickButton(UnsafeCasts.<AdVideoClickButton>unsafeCast(this));
    }
  }
}
