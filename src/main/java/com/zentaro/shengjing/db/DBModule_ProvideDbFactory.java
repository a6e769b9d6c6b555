package com.zentaro.shengjing.db;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the AppRoomDataBase binding. Each get() asks appProvider for the Application
 * and passes it to the module's provide method.
 */
public final class DBModule_ProvideDbFactory implements Factory<AppRoomDataBase> {
  private final DBModule module;

  private final Provider<Application> appProvider;

  public DBModule_ProvideDbFactory(DBModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppRoomDataBase get() {
    return provideDb(module, appProvider.get());
  }

  public static DBModule_ProvideDbFactory create(DBModule module,
      Provider<Application> appProvider) {
    return new DBModule_ProvideDbFactory(module, appProvider);
  }

  public static AppRoomDataBase provideDb(DBModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.provideDb(app));
  }
}
