/*
 * Adapts an activity into a no-argument function that returns that activity's default
 * ViewModelProvider.Factory each time it is invoked.
 */
package com.zentaro.shengjing.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 提供 Activity 默认的 ViewModel 工厂
 */
class DefaultViewModelFactoryProvider(private val activity:ComponentActivity) : (() -> ViewModelProvider.Factory) {

    override fun invoke(): ViewModelProvider.Factory{
        return activity.defaultViewModelProviderFactory
    }

}
