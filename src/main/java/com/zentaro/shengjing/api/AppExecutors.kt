/*
 * Two executors shared across the app: one background thread, and one that posts to the main
 * looper.
 */
package com.zentaro.shengjing.api

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 全局线程池：diskIO 读写数据库，mainThread 回到 UI 线程
 */
@Singleton
class AppExecutors @Inject constructor() {
    /**
     * A single thread, so database tasks run one at a time in the order they were submitted.
     */
    private val diskIO: Executor = Executors.newSingleThreadExecutor()
    private val mainThread: Executor = MainThreadExecutor()

    fun diskIO(): Executor = diskIO

    fun mainThread(): Executor = mainThread

    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            // Posts even when already on the main thread, so the command runs later and never
            // inline.
            handler.post(command)
        }
    }
}
