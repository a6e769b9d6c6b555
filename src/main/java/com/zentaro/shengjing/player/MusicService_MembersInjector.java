/*
 * Fills the repository field of an already constructed MusicService. The repository comes from the
 * provider stored at construction and is assigned straight to the field.
 */
package com.zentaro.shengjing.player;

import com.zentaro.shengjing.repository.MusicRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<MusicRepository> musicRepositoryProvider;

  public MusicService_MembersInjector(Provider<MusicRepository> musicRepositoryProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  public static MembersInjector<MusicService> create(
      Provider<MusicRepository> musicRepositoryProvider) {
    return new MusicService_MembersInjector(musicRepositoryProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    // The provider is asked on every injection, so whether services share one repository depends
    // on that provider's scoping.
    injectMusicRepository(instance, musicRepositoryProvider.get());
  }

  /**
   * Static entry point for callers that already hold a repository; it bypasses the provider.
   */
  public static void injectMusicRepository(MusicService instance,
      MusicRepository musicRepository) {
    instance.musicRepository = musicRepository;
  }
}
