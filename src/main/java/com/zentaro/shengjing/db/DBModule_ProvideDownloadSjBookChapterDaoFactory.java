/*
 * Keeps a DBModule and a database provider and turns them into a DownloadSjBookChapterDao whenever
 * asked; the static method does it for a caller that already holds the database.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.DownloadSjBookChapterDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for DownloadSjBookChapterDao. Each get() takes the database from dbProvider and hands it to the
 * module's provide method.
 */
public final class DBModule_ProvideDownloadSjBookChapterDaoFactory implements Factory<DownloadSjBookChapterDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideDownloadSjBookChapterDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DownloadSjBookChapterDao get() {
    // A new provider read and module call happen for each invocation; repeated calls are not
    // served from a cache here.
    return provideDownloadSjBookChapterDao(module, dbProvider.get());
  }

  public static DBModule_ProvideDownloadSjBookChapterDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    // Plain static wrapper around the constructor with no argument validation.
    return new DBModule_ProvideDownloadSjBookChapterDaoFactory(module, dbProvider);
  }

  public static DownloadSjBookChapterDao provideDownloadSjBookChapterDao(DBModule instance,
      AppRoomDataBase db) {
    // A null from the module method ends in an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadSjBookChapterDao(db));
  }
}
