/*
 * Binds a DBModule to a database provider and turns them into a BookDao when asked, with a static
 * path that takes the database itself.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.BookDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for BookDao. Each get() takes the database from dbProvider and hands it to the
 * module's provide method.
 */
public final class DBModule_ProvideBookDaoFactory implements Factory<BookDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideBookDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public BookDao get() {
    // Reads the provider and calls the module on every invocation; no result is kept between
    // calls.
    return provideBookDao(module, dbProvider.get());
  }

  public static DBModule_ProvideBookDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    // Builds the factory exactly as the constructor does, without validating its arguments.
    return new DBModule_ProvideBookDaoFactory(module, dbProvider);
  }

  public static BookDao provideBookDao(DBModule instance, AppRoomDataBase db) {
    // A null from the module method is turned into an exception here rather than returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBookDao(db));
  }
}
