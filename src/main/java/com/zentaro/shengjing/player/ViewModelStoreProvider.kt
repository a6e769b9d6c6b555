/*
 * Adapts an activity into a no-argument function returning that activity's ViewModelStore, looked
 * up again on every invocation.
 */
package com.zentaro.shengjing.player

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 提供 Activity 的 ViewModelStore
 */
class ViewModelStoreProvider(private val activity:ComponentActivity) : (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore{
        return activity.viewModelStore
    }

}
