/*
 * Stores and reads session ID, user ID, key and IV values, either in files through Filehelper at a
 * path the caller gives or in the app's SharedPreferences. The file-based save methods first have
 * Filehelper create the folder or file and then write the value; the matching getters only read.
 * SharedPreferences access goes through BunGamesLib's mAppContext, with the "valid" store for the
 * session ID and a "userId" store for the user ID.
 */
package com.normenix.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.normenix.base.BunGamesLib;
import com.normenix.tools.Filehelper;

public class DataManagerTL {
	private static DataManagerTL mInstance = null;

	/**
	 * Lets callers check whether the instance exists without creating it, unlike getInstance.
	 */
	public static boolean isNULL() {
		return mInstance == null;
	}

	/**
	 * 获取本类的实例并初始化
	 * 
	 * @return
	 */
	public static DataManagerTL getInstance() {
		// Created on the first call; the class has no instance fields, so every instance behaves
		// the same.
		if (mInstance == null) {
			mInstance = new DataManagerTL();
		}
		return mInstance;
	}

	/**
	 * 创建Data文件夹
	 * @param path 创建路径
	 */
	
	public void createDataFile(String path) {

		Filehelper file = new Filehelper();
		// 调用创建data文件夹的方法
		file.createDataDir();
		// 这创建data文件的方法
		file.createDataFile(path);
	}
	/**
	 * 保存sessionId到文件
	 * @param sessionId 存储的sessionId 的值
	 * @param path 创建路径
	 */
	public void saveSessionId(String sessionId,String path) {

		// The folder and file are created first, then the session ID is written to that same path.
		Filehelper file = new Filehelper();
		// 调用创建data文件夹的方法
		file.createDataDir();
		// 这创建data文件的方法
		file.createDataFile(path);
		file.saveSessionIdToFile(sessionId ,path);

	}
	/**
	 * 存储客户端加密key到文件内
	 * 
	 */
	public void saveKey(String key,String path){
		// Unlike saveSessionId, only the key file is created here; createDataDir is not called
		// first.
		Filehelper file = new Filehelper();
		//创建Key文件的方法
		file.createDataKey(path);
		file.saveKeyToFile(key, path);
	}
	/**存储客户端偏移量到文件内
	 * 
	 */
	public void saveIv(String iv,String path){
		Filehelper file = new Filehelper();
		//创建Iv文件的方法
		file.createDataIv(path);
		file.saveIvToFile(iv, path);
	}

	

	/**
	 * 从文件获取sessionId
	 * @param path 设置路径
	 * @return sessionId
	 */
	public String getSessionIdFromFile(String path) {
		Filehelper file = new Filehelper();
		return file.getSessionIdFromFile(path);

	}
	/**
	 * 如果Key文件存在 ，获取Key的值 
	 */

	public String getKeyFromFile(String path){
		Filehelper file = new Filehelper();
		return file.getKeyFromFile(path);
	}
	/**
	 * 如果偏移量文件存在 ，获取偏移量的值 
	 */
	
	public String getIvFromFile(String path){
		Filehelper file = new Filehelper();
		return file.getIvFromFile(path);
	}
	
	/**
	 * 保存sessionId
	 * 
	 * @param sessionId
	 *            要保存的sessionId
	 */
	public  void saveSessionId(String sessionId) {
		// Writes to SharedPreferences, not to the file used by saveSessionId(String, String), so
		// getSessionId and getSessionIdFromFile read separate copies.
		Context mAppContext = BunGamesLib.getInstance().mAppContext;
		SharedPreferences perPreferences = mAppContext.getSharedPreferences("valid", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perPreferences.edit();
		editor.putString("sessionId", sessionId);
		// commit writes to storage before returning.
		editor.commit();

	}
	/**
	 * 保存userId
	 * 
	 * @param userId
	 *            要保存的userId
	 */
	public void saveUserId(String userId){
		Context mAppContext = BunGamesLib.getInstance().mAppContext;
		SharedPreferences perPreferences = mAppContext.getSharedPreferences("userId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perPreferences.edit();
		editor.putString("userId", userId);
		editor.commit();
	}	
	
	
	/**
	 * 获取sessionId
	 */
	public String getSessionId() {
		// 调用获取本地数据库的方法
		Context mAppContext = BunGamesLib.getInstance().mAppContext;
		SharedPreferences perPreferences = mAppContext.getSharedPreferences("valid", Context.MODE_PRIVATE);
		// Returns an empty string when no session ID has been saved.
		String sessionId = perPreferences.getString("sessionId", "");
		return sessionId;
	}

	/**
	 * 获取userId
	 */
	public String getUserId() {

		// 调用获取本地数据库的方法
		Context mAppContext = BunGamesLib.getInstance().mAppContext;
		SharedPreferences perPreferences = mAppContext.getSharedPreferences("userId", Context.MODE_PRIVATE);
		// Uses its own preference store, separate from the "valid" store that holds the session
		// ID; an empty string means none was saved.
		String userId = perPreferences.getString("userId", "");
		return userId;

	}
	

}
