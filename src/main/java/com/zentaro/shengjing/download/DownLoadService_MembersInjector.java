/*
 * Gives a DownLoadService its DownloadRepository by writing the repository into the service's
 * downloadRepository field. The provider is stored at construction and asked for a repository on
 * each injectMembers call. Whether services share one repository therefore depends on that
 * provider.
 */
package com.zentaro.shengjing.download;

import com.zentaro.shengjing.repository.DownloadRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DownLoadService_MembersInjector implements MembersInjector<DownLoadService> {
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  public DownLoadService_MembersInjector(Provider<DownloadRepository> downloadRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  public static MembersInjector<DownLoadService> create(
      Provider<DownloadRepository> downloadRepositoryProvider) {
    return new DownLoadService_MembersInjector(downloadRepositoryProvider);
  }

  @Override
  public void injectMembers(DownLoadService instance) {
    injectDownloadRepository(instance, downloadRepositoryProvider.get());
  }

  // Static so the field can be set with a repository already in hand, without a provider.
  public static void injectDownloadRepository(DownLoadService instance,
      DownloadRepository downloadRepository) {
    instance.downloadRepository = downloadRepository;
  }
}
