/*
 * Starts, queries and ends a network session by building session tasks and handing them to the
 * shared HTTP thread pool. init and logout read the stored session id from valid.txt through
 * DataManagerTL. With no stored id, both issue a new session; with an id, init queries it and
 * logout ends it. Each of the four protocol holders is one static instance that tags its task with
 * the protocol pool type before queuing it. Their pending queues hold tasks until startPendingTask
 * drains them, and NetWork forwards network state reads and writes to NetworkMonitor.
 */
package com.normenix.base;

import android.os.Handler;

import com.normenix.net.DataManagerTL;
import com.normenix.net.HttpTask;
import com.normenix.net.HttpThreadPoolController;
import com.normenix.net.NetworkMonitor;
import com.normenix.net.SessionIssue;
import com.normenix.net.SessionLogout;
import com.normenix.net.SessionQuery;
import com.normenix.net.SessionTurLogin;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MainLogic {

	private static boolean isRunning = false;

	private static MainLogic mInstance = null;

	public static final Protocol protocol = new Protocol();

	public static final NetWork network = new NetWork();
	
	public static final ProtocolQuery protocolQuery=new ProtocolQuery();
	
	public static final ProtocolLogout protocolLogout=new ProtocolLogout();
	
	public static final ProtocolUserTurLogin protocolUserTurLogin=new ProtocolUserTurLogin();

	public static boolean isRunning(){
		return isRunning;
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static MainLogic getInstance() {
		if (mInstance == null) {
			mInstance = new MainLogic();
		}
		return mInstance;
	}

	public void init(Handler handle) {
		if (isRunning) {
			return;
		}
		if (mInstance == null) {
			mInstance = new MainLogic();
		}
		// A null id and an empty id both count as having no session, and the file is read once for
		// each test. For example, an empty valid.txt leads to SessionIssue rather than
		// SessionQuery.
		if (DataManagerTL.getInstance().getSessionIdFromFile("valid.txt")==null || DataManagerTL.getInstance().getSessionIdFromFile("valid.txt").length()==0) {
			protocol.SessionIssue(handle);
		}else {
			protocolQuery.SessionQuery(handle);
		}		
	}
	public void logout() {
		if (mInstance == null) {
			mInstance = new MainLogic();
		}
		// Stores the id in the static sid field, so later readers of sid see the value read by the
		// most recent logout.
		sid=DataManagerTL.getInstance().getSessionIdFromFile("valid.txt");	 
        if (sid==null || sid.length()==0) {
			// Both branches pass a null handler to the task they start.
			protocol.SessionIssue(null);			
		}else {
			protocolLogout.SessionLogout(null);
		}
		
	}

	public static class Protocol {
		/**
		 * Tasks added here wait until startPendingTask runs; a ConcurrentLinkedQueue lets adds and
		 * polls come from different threads without extra locking.
		 */
		private ConcurrentLinkedQueue<HttpTask> mPendingTask = new ConcurrentLinkedQueue<HttpTask>();

		public void addPendingTask(HttpTask httpTask) {
			mPendingTask.add(httpTask);
		}

		public void startPendingTask() {
			// Polls until the queue is empty, so a task added while the loop runs is started in
			// the same pass.
			while (mPendingTask.isEmpty() == false) {
				MainLogic.protocol.startNewTask(mPendingTask.poll());
			}
		}

		private void startNewTask(HttpTask httpTask) {
			// The type is set before queuing, so the task already carries the protocol pool type
			// when the controller receives it.
			httpTask.setType(HttpThreadPoolController.POOL_TYPE_PROTOCOL);
			HttpThreadPoolController.getInstance().addHttpTask(httpTask);

		}

		public void SessionIssue(Handler handle) {
			SessionIssue sessionIssue = new SessionIssue(handle);
			startNewTask(sessionIssue);
		}
	}
	public static class ProtocolQuery {
		private ConcurrentLinkedQueue<HttpTask> mPendingTask = new ConcurrentLinkedQueue<HttpTask>();
		public void addPendingTask(HttpTask httpTask) {
			mPendingTask.add(httpTask);
		}

		public void startPendingTask() {
			while (mPendingTask.isEmpty() == false) {
				// Drains this holder's queue through the shared Protocol instance's startNewTask,
				// which does the same tagging and queuing as this class's own method.
				MainLogic.protocol.startNewTask(mPendingTask.poll());
			}
		}

		private void startNewTask(HttpTask httpTask) {
			httpTask.setType(HttpThreadPoolController.POOL_TYPE_PROTOCOL);
			HttpThreadPoolController.getInstance().addHttpTask(httpTask);

		}
		public void SessionQuery(Handler handler) {
			SessionQuery sessionQuery=new SessionQuery(handler);
			startNewTask(sessionQuery);
		}
	}
	public static class ProtocolLogout {
		private ConcurrentLinkedQueue<HttpTask> mPendingTask = new ConcurrentLinkedQueue<HttpTask>();
		public void addPendingTask(HttpTask httpTask) {
			mPendingTask.add(httpTask);
		}

		public void startPendingTask() {
			while (mPendingTask.isEmpty() == false) {
				MainLogic.protocol.startNewTask(mPendingTask.poll());
			}
		}
		public void SessionLogout(Handler handler) {
			SessionLogout sessionLogout=new SessionLogout(handler);
			startNewTask(sessionLogout);
		}
		private void startNewTask(HttpTask httpTask) {
			httpTask.setType(HttpThreadPoolController.POOL_TYPE_PROTOCOL);
			HttpThreadPoolController.getInstance().addHttpTask(httpTask);

		}	
	}
	public static class ProtocolUserTurLogin {
		private ConcurrentLinkedQueue<HttpTask> mPendingTask = new ConcurrentLinkedQueue<HttpTask>();
		public void addPendingTask(HttpTask httpTask) {
			mPendingTask.add(httpTask);
		}

		public void startPendingTask() {
			while (mPendingTask.isEmpty() == false) {
				MainLogic.protocol.startNewTask(mPendingTask.poll());
			}
		}
		public void SessionTurLogin(Handler handler) {
			SessionTurLogin sessionTurLogin=new SessionTurLogin(handler);
			startNewTask(sessionTurLogin);
		}
		private void startNewTask(HttpTask httpTask) {
			httpTask.setType(HttpThreadPoolController.POOL_TYPE_PROTOCOL);
			HttpThreadPoolController.getInstance().addHttpTask(httpTask);

		}	
	}
	
	public static class NetWork {
		private NetWork() {
		}

		public int cancelRequestTask(int serialId) {
			return 0;
		}

		public int cancelDownloadTask(int serialId, boolean bCausePause, boolean bSavePauseData) {
			return 0;
		}

		public String getNetworkAPN() {
			return NetworkMonitor.getInstance().getLocalAPN();// 获取网络使用的接入点
		}

		public int getNetworkStateFlag() {
			return NetworkMonitor.getInstance().getNetworkStateFlag();
		}

		public String getNetworkType() {
			return NetworkMonitor.getInstance().getNetworkType();
		}

		public void setNetworkStateFlag(int iFlag) {
			NetworkMonitor.getInstance().setNetworkStateFlag(iFlag);
		}
	}

	

	/**
	 * Static and shared by all callers; among the shown methods, only logout writes it.
	 */
	public static String sid = null;
}
