/*
 * Returns the activity's ViewModelStore on each call, for use wherever a store-producing function
 * is expected.
 */
package com.zentaro.shengjing.ui.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ContentDetailsActivityStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
