/*
 * Returns the activity's default ViewModel factory on each call, for use wherever a
 * factory-producing function is expected.
 */
package com.zentaro.shengjing.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ContentDetailsActivityFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
