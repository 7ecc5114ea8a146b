/*
 * Abstract FrameLayout base of AdSkipButton that injects the view's dependencies during
 * construction. Each of the four constructors mirrors a FrameLayout constructor and, outside edit
 * mode, calls inject(). inject() builds the ViewComponentManager on first use and asks it for the
 * component. It casts that component to AdSkipButton_GeneratedInjector and passes in this view.
 * The injected flag turns later calls into no-ops.
 */
package cz.garrolix.android.screens.video.drawer.vast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AdSkipButton extends FrameLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_AdSkipButton(Context context) {
    super(context);
    // Edit mode means a layout-editor preview. Injection is skipped there, so injected fields stay
    // null in previews.
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_AdSkipButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_AdSkipButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  Hilt_AdSkipButton(Context context, AttributeSet attrs, int defStyleAttr,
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
    // The manager is created lazily. On a normal construction path, the first inject() call
    // creates it.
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
    // The flag is set before injecting, so a second call, including one from a subclass override
    // that calls super, does nothing. The cast of this to AdSkipButton holds only because
    // AdSkipButton extends this class.
    if (!injected) {
      injected = true;
      ((AdSkipButton_GeneratedInjector) generatedComponent()).injectAdSkipButton(UnsafeCasts.<AdSkipButton>unsafeCast(this));
    }
  }
}
