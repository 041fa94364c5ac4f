/*
 * Keeps one process-wide executor, built once in the static block, for running background work.
 * execute and submit hand a Runnable to it. The FutureTask overloads let a caller keep a handle to
 * the task and later cancel it with interruption.
 */
package com.m3839.sdk.common.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtil {
	public static BlockingQueue workQueue;
	public static ThreadFactory threadFactory;
	public static ThreadPoolExecutor threadPool;

	static {
		// Holds at most 10 waiting tasks. While 5 core threads are busy, the 6th to 15th tasks
		// queue here, and only a full queue makes the pool add threads, up to 20.
		workQueue = new ArrayBlockingQueue(10);
		threadFactory = new ThreadFactory() {
			public final AtomicInteger threadCounter = new AtomicInteger();

			@Override
			public Thread newThread(Runnable runnable) {
				// Threads are numbered from 0 upward. The atomic counter keeps names distinct when
				// threads are created concurrently.
				return new Thread(runnable, "myThreadPool thread:" + threadCounter.getAndIncrement());
			}
		};
		// With 20 busy threads and 10 queued tasks, the default policy rejects the next task with
		// RejectedExecutionException. Threads above the 5 core threads end after 10000 seconds
		// idle.
		threadPool = new ThreadPoolExecutor(5, 20, 10000l, TimeUnit.SECONDS, workQueue, threadFactory);
	}

	/**
	 * 直接在线程池中运行
	 *
	 * @param runnable
	 */
	public static void execute(Runnable runnable) {
		threadPool.execute(runnable);
	}

	public static void submit(Runnable runnable) {
		threadPool.submit(runnable);
	}

	/**
	 * Future 的经典用法,和AsyncTask、Callable 类似
	 *
	 * @param task
	 */
	public static void execute(FutureTask task) {
		threadPool.execute(task);
	}


	/**
	 * 取消任务；正在执行的任务会被中断
	 *
	 * @param task
	 */
	public static void cancel(FutureTask task) {
		task.cancel(true);
	}

}
