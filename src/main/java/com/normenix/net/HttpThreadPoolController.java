/*
 * Owns three HttpThreadPool instances, for protocol requests, icon downloads and app downloads,
 * sized 3, 6 and 2 threads and all started when the single instance is built. addHttpTask gives
 * each task a new serial ID and queues it on the pool matching its type; cancelTask searches the
 * pools in order for that ID. destory stops all three pools and clears the instance, so the next
 * getInstance builds and starts fresh pools.
 */
package com.normenix.net;

import java.util.ArrayList;

public class HttpThreadPoolController {
	public final static int POOL_TYPE_PROTOCOL = 0;
	public final static int POOL_TYPE_DOWNLOAD_ICON = 1;
	public final static int POOL_TYPE_DOWNLOAD_APK = 2;

	/**
	 * Static, so serial IDs keep counting across destory and a rebuilt instance; after
	 * Integer.MAX_VALUE tasks it wraps to negative values.
	 */
	private static int mTaskSeed = 0;

	private HttpThreadPool mProtocolThreadPool = null;
	private HttpThreadPool mGetIconThreadPool = null;
	private HttpThreadPool mDownloadThreadPool = null;

	private int mProtocolThreadPoolNum = 3;
	private int mGetIconThreadPoolNum = 6;
	private int mDownloadAppThreadPoolNum = 2;
	
	private static volatile HttpThreadPoolController mInstance = null;
	private static final Object LOCK = new Object();

	/**
	 * The volatile field plus the second check inside the lock mean concurrent first callers build
	 * only one instance.
	 */
	public static HttpThreadPoolController getInstance() {
		if (mInstance == null) {
			synchronized (LOCK) {
				if (mInstance == null) {
					mInstance = new HttpThreadPoolController();
				}
			}
		}
		return mInstance;
	}

	public static void destory() {
		if (mInstance != null) {
			if (mInstance.mProtocolThreadPool != null) {
				mInstance.mProtocolThreadPool.stop();
			}

			if (mInstance.mGetIconThreadPool != null) {
				mInstance.mGetIconThreadPool.stop();
			}

			if (mInstance.mDownloadThreadPool != null) {
				mInstance.mDownloadThreadPool.stop();
			}

			setInstance(null);
		}
	}

	private HttpThreadPoolController() {
		mProtocolThreadPool = new HttpThreadPool(mProtocolThreadPoolNum,
				HttpThreadPoolController.POOL_TYPE_PROTOCOL);
		mGetIconThreadPool = new HttpThreadPool(mGetIconThreadPoolNum,
				HttpThreadPoolController.POOL_TYPE_DOWNLOAD_ICON);
		mDownloadThreadPool = new HttpThreadPool(mDownloadAppThreadPoolNum,
				HttpThreadPoolController.POOL_TYPE_DOWNLOAD_APK);

		mProtocolThreadPool.start();
		mGetIconThreadPool.start();
		mDownloadThreadPool.start();
	}

	public int addHttpTask(HttpTask task) {
		synchronized (this) {
			// Post-increment: the first task gets 0 and the next gets 1; the lock on this instance
			// keeps two callers from taking the same number.
			task.setSerialId(mTaskSeed++);
		}
		switch (task.getType()) {
		case HttpThreadPoolController.POOL_TYPE_PROTOCOL: {
			mProtocolThreadPool.addTask(task);
			break;
		}
		case HttpThreadPoolController.POOL_TYPE_DOWNLOAD_ICON: {
			mGetIconThreadPool.addTask(task);
			break;
		}
		case HttpThreadPoolController.POOL_TYPE_DOWNLOAD_APK: {
			mDownloadThreadPool.addTask(task);
			break;
		}
		// A task whose type matches no pool is never queued or run, yet its serial ID is still
		// returned.
		default: {
			break;
		}
		}

		return task.getSerialId();
	}

	/**
	 * Returns the first result other than -1 from the protocol, icon and download pools, in that
	 * order, or -1 if all three return -1; bCauseByPause is passed through unchanged.
	 */
	public int cancelTask(int taskid, boolean bCauseByPause) {
		int ret = -1;
		if (ret == -1) {
			ret = mProtocolThreadPool.cancelTask(taskid, bCauseByPause);
		}

		if (ret == -1) {
			ret = mGetIconThreadPool.cancelTask(taskid, bCauseByPause);
		}

		if (ret == -1) {
			ret = mDownloadThreadPool.cancelTask(taskid, bCauseByPause);
		}

		return ret;
	}

	/**
	 * Cancels through the icon pool as a whole rather than by task ID.
	 */
	public void cancalGettingIcon() {
		mGetIconThreadPool.cancel();
	}

	public ArrayList<String> resetThreadPoolSize(int new_size, int type) {
		// A size of zero or less, or an unknown type, changes nothing; every path returns null.
		if (new_size > 0) {
			switch (type) {
			case HttpThreadPoolController.POOL_TYPE_PROTOCOL: {
				mProtocolThreadPool.resetThreadPoolSize(new_size);
				break;
			}
			case HttpThreadPoolController.POOL_TYPE_DOWNLOAD_ICON: {
				mGetIconThreadPool.resetThreadPoolSize(new_size);
				break;
			}
			case HttpThreadPoolController.POOL_TYPE_DOWNLOAD_APK: {
				mDownloadThreadPool.resetThreadPoolSize(new_size);
				break;
			}
			}
		}
		
		return null;
	}

	private static void setInstance(HttpThreadPoolController instance){
		mInstance = instance;
	}
}
