/*
 * Fixed-size pool for HttpTask jobs that also lists the tasks added but not yet finished, so they
 * can be cancelled by serial id or all at once. start creates the executor only once, and addTask
 * drops tasks before start or after stop. Each job removes its own task from the list when it
 * ends, however it ends. stop cancels the listed tasks, interrupts running threads and discards
 * the executor, after which start can build a new one.
 */
package com.normenix.net;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 固定线程数的任务池, 线程名为 "HttpThreadPool-类型-序号"
 */
public class HttpThreadPool {
	private int mThreadNum;
	private final int mType;
	private ThreadPoolExecutor mExecutor = null;
	// 已加入但未运行完的任务
	private final List<HttpTask> mTasks = new ArrayList<HttpTask>();

	public HttpThreadPool(int threadNum, int type) {
		mThreadNum = threadNum;
		mType = type;
	}

	public synchronized void start() {
		if (mExecutor != null) {
			return;
		}
		final AtomicInteger seq = new AtomicInteger();
		// Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
		// queue rather than adding threads.
		mExecutor = new ThreadPoolExecutor(mThreadNum, mThreadNum, 0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						return new Thread(r, "HttpThreadPool-" + mType + "-" + seq.incrementAndGet());
					}
				});
	}

	public synchronized void stop() {
		cancel();
		if (mExecutor != null) {
			// shutdownNow interrupts running jobs and drops queued ones; clearing the field lets a
			// later start build a fresh pool.
			mExecutor.shutdownNow();
			mExecutor = null;
		}
	}

	public synchronized void addTask(final HttpTask task) {
		if (mExecutor == null) {
			return;
		}
		synchronized (mTasks) {
			mTasks.add(task);
		}
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					synchronized (mTasks) {
						mTasks.remove(task);
					}
				}
			}
		});
	}

	/**
	 * 取消一个未运行完的任务: 找到返回0, 否则-1
	 */
	public int cancelTask(int taskid, boolean bCauseByPause) {
		synchronized (mTasks) {
			for (HttpTask task : mTasks) {
				if (task.getSerialId() == taskid) {
					task.mNeedStopCauseByPauseFlag = bCauseByPause;
					task.cancel();
					// Returning right after the remove keeps the loop from going on over a list
					// that has just changed.
					mTasks.remove(task);
					return 0;
				}
			}
		}
		return -1;
	}

	/**
	 * 取消池中所有未运行完的任务
	 */
	public void cancel() {
		synchronized (mTasks) {
			for (HttpTask task : mTasks) {
				task.cancel();
			}
			mTasks.clear();
		}
	}

	public synchronized void resetThreadPoolSize(int size) {
		// The size is stored even before start, so a later start uses it.
		mThreadNum = size;
		if (mExecutor == null) {
			return;
		}
		// The order matters because the core size may not exceed the maximum. When growing, the
		// maximum is raised first; when shrinking, the core is lowered first. Example: going from
		// 4 to 2 sets core to 2, then the maximum to 2.
		if (size > mExecutor.getMaximumPoolSize()) {
			mExecutor.setMaximumPoolSize(size);
			mExecutor.setCorePoolSize(size);
		} else {
			mExecutor.setCorePoolSize(size);
			mExecutor.setMaximumPoolSize(size);
		}
	}
}
