/*
 * Keeps a DBModule and a provider of AppRoomDataBase and turns them into an AudioSjBookListDao on
 * request; the static method does the same for a caller that already has the database.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.AudioSjBookListDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AudioSjBookListDao. Each get() takes the database from dbProvider and hands it to the
 * module's provide method.
 */
public final class DBModule_ProvideAudioSjBookListDaoFactory implements Factory<AudioSjBookListDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideAudioSjBookListDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AudioSjBookListDao get() {
    // A fresh provider read and module call happen per invocation; this class holds no instance of
    // its own.
    return provideAudioSjBookListDao(module, dbProvider.get());
  }

  public static DBModule_ProvideAudioSjBookListDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    // Static counterpart of the constructor; arguments are stored without checks.
    return new DBModule_ProvideAudioSjBookListDaoFactory(module, dbProvider);
  }

  public static AudioSjBookListDao provideAudioSjBookListDao(DBModule instance,
      AppRoomDataBase db) {
    // Throws when the module hands back null, so callers of get() never see a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioSjBookListDao(db));
  }
}
