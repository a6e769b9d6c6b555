/*
 * Supplies Dagger with a PlayHistoryDao by passing the AppRoomDataBase from the provider to the
 * held DBModule's builder method. The static provide method holds the work, so get() and callers
 * that already hold a module and database share one path.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.PlayHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DBModule_ProvidePlayHistoryDaoFactory implements Factory<PlayHistoryDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvidePlayHistoryDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PlayHistoryDao get() {
    return providePlayHistoryDao(module, dbProvider.get());
  }

  public static DBModule_ProvidePlayHistoryDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    return new DBModule_ProvidePlayHistoryDaoFactory(module, dbProvider);
  }

  public static PlayHistoryDao providePlayHistoryDao(DBModule instance, AppRoomDataBase db) {
    // A null from the module fails here instead of reaching the injected class.
    return Preconditions.checkNotNullFromProvides(instance.providePlayHistoryDao(db));
  }
}
