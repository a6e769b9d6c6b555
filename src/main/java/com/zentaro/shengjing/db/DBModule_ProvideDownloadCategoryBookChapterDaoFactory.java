/*
 * Stores a DBModule and a provider of AppRoomDataBase and turns them into a
 * DownloadCategoryBookChapterDao on each request, with a static method that accepts the database
 * directly.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.DownloadCategoryBookChapterDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for DownloadCategoryBookChapterDao. Each get() takes the database from dbProvider and hands it to the
 * module's provide method.
 */
public final class DBModule_ProvideDownloadCategoryBookChapterDaoFactory implements Factory<DownloadCategoryBookChapterDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideDownloadCategoryBookChapterDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DownloadCategoryBookChapterDao get() {
    // The database is read from the provider and handed to the module anew on every call; this
    // factory keeps no DAO between calls.
    return provideDownloadCategoryBookChapterDao(module, dbProvider.get());
  }

  public static DBModule_ProvideDownloadCategoryBookChapterDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    // Creates the factory just as the constructor does; neither argument is checked for null.
    return new DBModule_ProvideDownloadCategoryBookChapterDaoFactory(module, dbProvider);
  }

  public static DownloadCategoryBookChapterDao provideDownloadCategoryBookChapterDao(DBModule instance,
      AppRoomDataBase db) {
    // If the module method returns null this throws, so no null DAO reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadCategoryBookChapterDao(db));
  }
}
