/*
 * Connects the player activity to Hilt's activity component. A listener registered in the
 * constructor calls inject() when a context becomes available. inject() runs the injector exactly
 * once, obtained by casting generatedComponent(). That method delegates to an
 * ActivityComponentManager created lazily with double-checked locking. The overridden default
 * ViewModel factory routes Hilt ViewModels through this component.
 */
package com.zentaro.shengjing.ui.audio;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import com.zentaro.shengjing.base.PlayerBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of SjBookAudioActivity, written by hand in the form Hilt 2.42 generates it (no
 * annotation processor runs in this build): the activity is injected as soon as it has a context,
 * and its default ViewModel factory serves the Hilt ViewModels.
 */
public abstract class Hilt_SjBookAudioActivity extends PlayerBaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Stays null until the first call to componentManager(); volatile publishes the finished
   * instance to every thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SjBookAudioActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // The first call here triggers creation of the manager, so no component exists until injection
    // or some other caller first asks for it.
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SjBookAudioActivity_GeneratedInjector) this.generatedComponent()).injectSjBookAudioActivity(UnsafeCasts.<SjBookAudioActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles ViewModels that Hilt knows about and passes any other class to the
    // inherited factory given as the second argument.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
