/*
 * Pairs a DBModule with a provider of AppRoomDataBase and turns them into an AudioChapterDao each
 * time one is asked for, with a static entry that takes the database directly.
 */
package com.zentaro.shengjing.db;

import com.zentaro.shengjing.db.dao.AudioChapterDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AudioChapterDao. Each get() takes the database from dbProvider and hands it to the
 * module's provide method.
 */
public final class DBModule_ProvideAudioChapterDaoFactory implements Factory<AudioChapterDao> {
  private final DBModule module;

  private final Provider<AppRoomDataBase> dbProvider;

  public DBModule_ProvideAudioChapterDaoFactory(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AudioChapterDao get() {
    // The provider is consulted on every call and no result is stored, so two calls may hand back
    // different DAO objects.
    return provideAudioChapterDao(module, dbProvider.get());
  }

  public static DBModule_ProvideAudioChapterDaoFactory create(DBModule module,
      Provider<AppRoomDataBase> dbProvider) {
    // Equivalent to the constructor, with no null checks on either argument.
    return new DBModule_ProvideAudioChapterDaoFactory(module, dbProvider);
  }

  public static AudioChapterDao provideAudioChapterDao(DBModule instance, AppRoomDataBase db) {
    // Fails with an exception when the module method returns null rather than passing null into
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioChapterDao(db));
  }
}
