/*
 * Supplies Dagger with a SjAudioVersionDao by handing the AppRoomDataBase from the provider to the
 * held DBModule. The static provide method holds the work, so get() and callers with their own
 * module and database share one path.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.SjAudioVersionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideSjAudioVersionDaoFactory implements Factory<SjAudioVersionDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideSjAudioVersionDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SjAudioVersionDao get() {
    return provideSjAudioVersionDao(module, dbProvider.get());
  }

  public static DBModule_ProvideSjAudioVersionDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvideSjAudioVersionDaoFactory(module, dbProvider);
  }

  public static SjAudioVersionDao provideSjAudioVersionDao(DBModule instance, AppRoomDataBase db) {
    // Fails at once if the module returns null, so no injected field is left null.
    return Preconditions.checkNotNullFromProvides(instance.provideSjAudioVersionDao(db));
  }
}
