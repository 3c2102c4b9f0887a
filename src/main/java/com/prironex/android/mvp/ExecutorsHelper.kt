/*
 * Builds one process-wide thread pool on first access, guarded by double-checked locking on a
 * volatile field. RxHelper wraps this pool as the scheduler that upstream Rx work subscribes on.
 */
package com.prironex.android.mvp

import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorsHelper private constructor() {

    /**
     * Every instantiation throws, so the class is reachable only through its companion.
     */
    init {
        throw RuntimeException("不要初始化这个")
    }

    companion object {

        @Volatile
        private var mExecutorService: ExecutorService? = null


        val threadPool: ExecutorService


            get() {
                if (mExecutorService == null) {
                    synchronized(ExecutorsHelper::class.java) {
                        val cpuCount = Runtime.getRuntime().availableProcessors()

                        if (mExecutorService == null) {
                            // Sizes scale with cores. With 8 cores the pool keeps 16 threads and
                            // queues up to 8000 tasks, and it grows toward 320 threads only once
                            // the queue is full. Idle threads above 16 end after 500 ms. Beyond
                            // that, the default ThreadPoolExecutor policy rejects new tasks.
                            mExecutorService = ThreadPoolExecutor(
                                cpuCount * 2, cpuCount * 20 * 2, 500,
                                TimeUnit.MILLISECONDS,
                                LinkedBlockingQueue(cpuCount * 500 * 2),  // 使用有界队列
                                RxThreadFactory("my-thread-pool")
                            )
                        }
                    }
                }
                return mExecutorService!!
            }
    }

}
