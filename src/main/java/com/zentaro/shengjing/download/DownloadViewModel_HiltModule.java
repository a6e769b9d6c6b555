package com.zentaro.shengjing.download;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Binds a {@link ViewModelAssistedFactory} for {@link DownloadViewModel} so that it can be
 * retrieved from a multibinding map keyed by the view model's class name.
 */
@dagger.Module
public interface DownloadViewModel_HiltModule {
  /**
   * This key must equal DownloadViewModel's fully qualified class name. If it does not, looking
   * the factory up by class finds nothing.
   */
  @Binds
  @IntoMap
  @StringKey("com.zentaro.shengjing.download.DownloadViewModel")
  @SuppressWarnings("rawtypes")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      DownloadViewModel_AssistedFactory factory);
}
