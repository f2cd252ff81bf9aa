/*
 * Reads and writes small text files holding session id, key and iv strings in a fixed cache
 * directory on external storage. The constructor must run first: it sets the static DataPath
 * shared by all instances and the hasSD flag that decides whether createDataDir makes the
 * directory. The create methods make sure a file exists, the save methods overwrite a file with
 * UTF-8 text, and the get methods read it back byte by byte.
 */
package com.normenix.tools;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class Filehelper {

	/**
	 * Captured once at class load, so hasSD() reports the storage state at that moment, unlike the
	 * hasSD field set in each constructor.
	 */
	private static String SDstatus = Environment.getExternalStorageState();
	private boolean hasSD = false;
	/**
	 * Static but assigned in the constructor; it is null until the first Filehelper is built, and
	 * paths built before then begin with "null".
	 */
	private static String DataPath;
	
	public Filehelper()
	{
		hasSD = Environment.getExternalStorageState()
		.equals(android.os.Environment.MEDIA_MOUNTED);
		DataPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	/**
	 * Makes sure the cache directory exists, then creates an empty file if none is there; an
	 * IOException is only printed and the File is still returned, so callers cannot assume it
	 * exists.
	 */
	public File createDataFile(String fileName)
	{
		createDataDir();
		File file = new File((DataPath + "/data/baozi/cache/" + fileName).trim());
		if(!file.exists())
		{
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	/**
	 * Same steps as createDataFile.
	 */
	public File createDataKey(String filename)
	{
		createDataDir();
		File file = new File((DataPath + "/data/baozi/cache/" + filename).trim());
		if(!file.exists())
		{
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	/**
	 * Unlike the two methods above, it does not create the directory first, so it relies on the
	 * directory already existing.
	 */
	public File createDataIv(String filename)
	{
		File file = new File((DataPath + "/data/baozi/cache/" + filename).trim());
		if(!file.exists())
		{
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	/**
	 * Returns null when external storage was not mounted at construction; mkdirs also creates the
	 * missing parent folders.
	 */
	public File createDataDir()
	{
		File file = null;
		if(hasSD)
		{
			file = new File(DataPath + "/data/baozi/cache/");
			if(!file.exists())
			{
				file.mkdirs();
			}
			System.out.println(file);
		}
		return file;

	}
	
	// 从文本文件中读取SessionId
	public String getSessionIdFromFile(String filename)
	{
		// Each byte is cast to a char, so only single-byte text reads back unchanged; a missing
		// file yields an empty string.
		StringBuffer sb = new StringBuffer();
		// The doubled slashes resolve to the same path that the save methods write to.
		File file = new File(DataPath + "//data//baozi//cache//" + filename);
		try {
			FileInputStream fis = new FileInputStream(file);
			int buffer = 0;
			while ((buffer = fis.read()) != -1) {
				sb.append((char) buffer);
			}
			System.out.println(sb);
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	public String getKeyFromFile(String filename)
	{
		StringBuffer sb = new StringBuffer();
		File file = new File(DataPath + "//data//baozi//cache//" + filename);
		try {
			FileInputStream fis = new FileInputStream(file);
			int buffer = 0;
			while ((buffer = fis.read()) != -1) {
				sb.append((char) buffer);
			}
			System.out.println(sb);
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Removes the literal two-character sequence slash and n, not newline characters.
		String result = sb.toString().replaceAll("/n", "");
		System.out.println(result);
		return result;
	}
	
	public String getIvFromFile(String filename)
	{
		StringBuffer sb = new StringBuffer();
		File file = new File(DataPath + "//data//baozi//cache//" + filename);
		try {
			FileInputStream fis = new FileInputStream(file);
			int buffer = 0;
			while ((buffer = fis.read()) != -1) {
				sb.append((char) buffer);
			}
			System.out.println(sb);
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	// 把SessionId保存进Android文件
	public void saveSessionIdToFile(String bs64SifSessionId,String fileName) {

		// Opened with append false, so the file is replaced; the finally block flushes the writer
		// before closing the stream, and a write failure is only logged.
		FileOutputStream outputStream = null;
		OutputStreamWriter outputWriter = null;
		try {
			outputStream = new FileOutputStream(DataPath + "/data/baozi/cache/"+ fileName, false);
			outputWriter = new OutputStreamWriter(outputStream, "utf-8");
			outputWriter.write(bs64SifSessionId);
		} catch (Exception e) {
			// 记录错误日志
			Log.e("m", "file write error");
		} finally {
			try {
				if (outputWriter != null) {
					outputWriter.flush();
					outputWriter.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	// 把key保存进Android文件
		public void saveKeyToFile(String key,String fileName)
		{
			FileOutputStream outputStream = null;
			OutputStreamWriter outputWriter = null;
			try {
				outputStream = new FileOutputStream(DataPath + "/data/baozi/cache/"+ fileName, false);
				outputWriter = new OutputStreamWriter(outputStream, "utf-8");
				// Only the key is trimmed before writing; the session id and iv are written as
				// given.
				outputWriter.write(key.trim());
			} catch (Exception e) {
				// 记录错误日志
				Log.e("m", "file write error");
			} finally {
				try {
					if (outputWriter != null) {
						outputWriter.flush();
						outputWriter.close();
					}
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// 把iv保存进Android文件
		public void saveIvToFile(String iv,String fileName)
		{
			FileOutputStream outputStream = null;
			OutputStreamWriter outputWriter = null;
			try {
				outputStream = new FileOutputStream(DataPath + "/data/baozi/cache/"+ fileName, false);
				outputWriter = new OutputStreamWriter(outputStream, "utf-8");
				outputWriter.write(iv);
			} catch (Exception e) {
				// 记录错误日志
				Log.e("m", "file write error");
			} finally {
				try {
					if (outputWriter != null) {
						outputWriter.flush();
						outputWriter.close();
					}
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		public String getDataPath()
		{
			return DataPath;
		}
	
	public boolean hasSD()
	{
		// Compares against the state read at class load, not the current state.
		return SDstatus.equals(android.os.Environment.MEDIA_MOUNTED);
	}
}
