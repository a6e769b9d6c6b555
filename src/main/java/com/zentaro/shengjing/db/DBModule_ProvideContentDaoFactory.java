/*
 * Holds a DBModule and a database provider and turns them into a ContentDao when asked, with a
 * static entry for callers holding the database already.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.ContentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ContentDao. Each get() takes the database from dbProvider and hands it to the
 * module's provide method.
 */
public final class DBModule_ProvideContentDaoFactory implements Factory<ContentDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideContentDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ContentDao get() {
    // No memoisation here: the provider and the module method are both invoked on every call.
    return provideContentDao(module, dbProvider.get());
  }

  public static DBModule_ProvideContentDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    // Mirrors the constructor and performs no argument checks.
    return new DBModule_ProvideContentDaoFactory(module, dbProvider);
  }

  public static ContentDao provideContentDao(DBModule instance, AppRoomDataBase db) {
    // An exception replaces a null module result, so the returned DAO is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideContentDao(db));
  }
}
