/*
 * Builds DownloadViewModel instances for the view-model factory map. Each create call asks the
 * stored provider for a DownloadRepository.
 */
package com.zentaro.shengjing.download;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.zentaro.shengjing.repository.DownloadRepository;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DownloadViewModel_AssistedFactory implements ViewModelAssistedFactory<DownloadViewModel> {
  private final Provider<DownloadRepository> repository;

  @Inject
  DownloadViewModel_AssistedFactory(Provider<DownloadRepository> repository) {
    this.repository = repository;
  }

  @Override
  public DownloadViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not used; only the repository reaches the view model constructor.
    return new DownloadViewModel(repository.get());
  }
}
