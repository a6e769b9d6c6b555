/*
 * Turns a DBModule and a provider of AppRoomDataBase into a ContentHistoryDao on demand; the
 * static provide method lets a caller with the database in hand skip the provider.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.ContentHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ContentHistoryDao. Each get() takes the database from dbProvider and hands it to the
 * module's provide method.
 */
public final class DBModule_ProvideContentHistoryDaoFactory implements Factory<ContentHistoryDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideContentHistoryDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ContentHistoryDao get() {
    // Every call goes back to dbProvider and the module; whether the same DAO object comes back
    // depends on them, not on this class.
    return provideContentHistoryDao(module, dbProvider.get());
  }

  public static DBModule_ProvideContentHistoryDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    // Same as the constructor; the two arguments are stored unchecked.
    return new DBModule_ProvideContentHistoryDaoFactory(module, dbProvider);
  }

  public static ContentHistoryDao provideContentHistoryDao(DBModule instance, AppRoomDataBase db) {
    // Rejects a null module result with an exception so that get() always returns a DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideContentHistoryDao(db));
  }
}
