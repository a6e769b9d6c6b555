/*
 * Registers SjVersionViewModel with Hilt in two places: KeyModule adds its class name to a string
 * set, and BindsModule maps that same name to the view model as a ViewModel.
 */
package com.zentaro.shengjing.ui.home.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SjVersionViewModel_HiltModules {
    private SjVersionViewModel_HiltModules() {
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "com.zentaro.shengjing.ui.home.model.SjVersionViewModel";
        }
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.zentaro.shengjing.ui.home.model.SjVersionViewModel")
        public abstract ViewModel binds(SjVersionViewModel vm);
    }
}
