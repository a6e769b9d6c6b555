/*
 * Supplies Dagger with a DownloadTempAudioChapterDao by asking the held DBModule to build one from
 * the AppRoomDataBase that its provider returns. Both get() and outside callers go through the
 * static provide method.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.DownloadTempAudioChapterDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideDownloadTempAudioChapterDaoFactory implements Factory<DownloadTempAudioChapterDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideDownloadTempAudioChapterDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DownloadTempAudioChapterDao get() {
    // The database is fetched on every call, so the provider's own scoping decides whether each
    // DAO comes from the same database.
    return provideDownloadTempAudioChapterDao(module, dbProvider.get());
  }

  public static DBModule_ProvideDownloadTempAudioChapterDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvideDownloadTempAudioChapterDaoFactory(module, dbProvider);
  }

  public static DownloadTempAudioChapterDao provideDownloadTempAudioChapterDao(DBModule instance,
      AppRoomDataBase db) {
    // A null from the module stops here with an error rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadTempAudioChapterDao(db));
  }
}
