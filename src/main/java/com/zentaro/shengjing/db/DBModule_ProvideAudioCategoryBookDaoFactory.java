/*
 * Holds a DBModule and a database provider fixed at construction and turns them into an
 * AudioCategoryBookDao on demand; the static provide method serves callers that already hold a
 * database.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.AudioCategoryBookDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AudioCategoryBookDao. Each get() takes the database from dbProvider and hands it to the
 * module's provide method.
 */
public final class DBModule_ProvideAudioCategoryBookDaoFactory implements Factory<AudioCategoryBookDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideAudioCategoryBookDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AudioCategoryBookDao get() {
    // Nothing is cached: each call reads dbProvider again and calls the module method again, so
    // any reuse of one DAO object has to come from the module or the provider.
    return provideAudioCategoryBookDao(module, dbProvider.get());
  }

  public static DBModule_ProvideAudioCategoryBookDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    // Same as calling the constructor; neither argument is checked for null here.
    return new DBModule_ProvideAudioCategoryBookDaoFactory(module, dbProvider);
  }

  public static AudioCategoryBookDao provideAudioCategoryBookDao(DBModule instance,
      AppRoomDataBase db) {
    // A null return from the module method raises an exception here, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioCategoryBookDao(db));
  }
}
