/*
 * Combines a DBModule and a provider of AppRoomDataBase and turns them into a CategoryTabDao per
 * request; the static method skips the provider when the database is already at hand.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.CategoryTabDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CategoryTabDao. Each get() takes the database from dbProvider and hands it to the
 * module's provide method.
 */
public final class DBModule_ProvideCategoryTabDaoFactory implements Factory<CategoryTabDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideCategoryTabDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CategoryTabDao get() {
    // Each call fetches the database and asks the module again; this factory stores no DAO.
    return provideCategoryTabDao(module, dbProvider.get());
  }

  public static DBModule_ProvideCategoryTabDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    // Does the same as the constructor; null arguments are not rejected here.
    return new DBModule_ProvideCategoryTabDaoFactory(module, dbProvider);
  }

  public static CategoryTabDao provideCategoryTabDao(DBModule instance, AppRoomDataBase db) {
    // Throws instead of returning null when the module method produces no DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryTabDao(db));
  }
}
