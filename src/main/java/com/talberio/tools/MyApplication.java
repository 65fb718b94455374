/*
 * Keeps a static handle to the running Application and persists Serializable data in the app's
 * private files. saveObjectList writes a list with Java serialization. loadObject reads it back,
 * returning null for a missing or unreadable file and deleting a file whose stored class no longer
 * matches.
 */
package com.talberio.tools;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MyApplication extends Application {

	private static MyApplication instance;

	public MyApplication() {
	}

	/**
	 * Once onCreate has run, this returns the running Application, which is what gives
	 * openFileOutput and openFileInput a real context.
	 */
	public static synchronized MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	// 保存列表
	public boolean saveObjectList(List<HashMap<String, String>> objectList,
			String fileName) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			/* 保存对象列表 */
			// 打开或创建 程序的私有文件，如果不存在，系统会自动创建；若存在，则重写文件
			fos = openFileOutput(fileName, Context.MODE_PRIVATE);
			// 创建一个将数据存入指定Stream的ObjectOutputStream对象
			oos = new ObjectOutputStream(fos);
			// The list must be serializable down to its elements. Any failure is caught, and the
			// method returns false.
			oos.writeObject(objectList);
			oos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Each close has its own try, so a failing or null oos still lets fos close. A null
			// stream after a failed open is ignored.
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return true;
	}

	// 获取对象或列表
	public Serializable loadObject(String fileName) {
		Serializable res = null;
		// A missing file returns null without opening any stream.
		if (!fileExists(fileName))
			return null;

		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = openFileInput(fileName);
			// 创建一个对从指定 InputStream 读取的对象进行反序列化的 ObjectInputStream
			ois = new ObjectInputStream(fis);
			res = (Serializable) ois.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// 反序列化失败时删除旧文件
			if (e instanceof InvalidClassException) {
				File data = getFileStreamPath(fileName);
				data.delete();
			}
		} finally {
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		// res is still null after any caught failure, so null means either no file or unreadable
		// data. The caller must cast the result to the type it saved.
		return res;
	}

	// 根据文件名判断文件是否存在
	public boolean fileExists(String filename) {
		// getFileStreamPath resolves the name inside the app's private files directory, the same
		// place openFileOutput writes to.
		return getFileStreamPath(filename).exists();
	}

}
