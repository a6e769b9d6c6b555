/*
 * Supplies Dagger with a SjVersionDao built by the held DBModule from the AppRoomDataBase that the
 * provider returns. The static provide method holds the work, so get() and callers with their own
 * module and database share one path.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.SjVersionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvideSjVersionDaoFactory implements Factory<SjVersionDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideSjVersionDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SjVersionDao get() {
    return provideSjVersionDao(module, dbProvider.get());
  }

  public static DBModule_ProvideSjVersionDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvideSjVersionDaoFactory(module, dbProvider);
  }

  public static SjVersionDao provideSjVersionDao(DBModule instance, AppRoomDataBase db) {
    // A null from the module fails here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSjVersionDao(db));
  }
}
