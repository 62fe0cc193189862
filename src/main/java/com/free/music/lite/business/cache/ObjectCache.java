/*
 * Stores one Java-serialized BaseResult per key as a file in a music_cache folder at the external
 * storage root, and reads it back. putObject has ensureCacheFile create the folder and file, then
 * overwrites the contents. getObject deserializes the file and rejects classes outside BaseResult.
 * evictInvalid deletes an entry unless it reads back with result code "200". I/O failures are
 * printed and swallowed: writes do nothing and reads return null.
 */
package com.free.music.lite.business.cache;

import android.os.Environment;
import android.text.TextUtils;

import com.free.music.lite.business.cache.model.BaseResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

/**
 * @param <T> 只是为了用 {@link BaseResult#resultCode} 对缓存进行评估
 */
public class ObjectCache<T extends BaseResult> {
	/**
	 * Slashes on both sides join root and key, giving e.g. "/storage/emulated/0/music_cache/KEY".
	 */
	private static final String CACHE_FOLDER = "/music_cache/";

	/**
	 * 该类型用于读取Cache文件
	 * @return
	 */
	public static ObjectCache create() {
		// Returns a raw-typed instance, so the value from getObject must be cast by the caller.
		return new ObjectCache();
	}

	/**
	 * 确保缓存文件存在
	 *
	 * @return 缓存文件, 无法创建时返回Null
	 */
	private File ensureCacheFile(String cacheKey) {
		File file = null;
		try {
			// A null or empty key returns null, so no file is ever created at the folder path
			// itself.
			if (TextUtils.isEmpty(cacheKey)) {
				return file;
			}

			String cacheRoot = getCacheRoot();
			if (TextUtils.isEmpty(cacheRoot)) { // SDCARD 不存在
				return file;
			}

			String directoryPath = buildDirPath(cacheRoot, cacheKey);
			File directory = new File(directoryPath);
			if (!directory.exists()) {
				// If folder or file creation fails, the IOException is printed, but file is
				// already assigned, so a non-null File still returns and the later open in
				// putObject fails and is caught.
				directory.mkdirs(); // 文件夹
			}

			String filePath = buildFilePath(cacheRoot, cacheKey);
			file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile(); // 文件
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * 把数据缓存在本地
	 */
	public void putObject(String cacheKey, T obj) {
		File cacheFile = ensureCacheFile(cacheKey);
		if (cacheFile == null) {
			return;
		}

		try {
			// Opening without append truncates the file, so each put replaces the previous value.
			FileOutputStream fos = new FileOutputStream(cacheFile);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);
			oos.flush();
			oos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public T getObject(String cacheKey) {
		T t = null;
		try {
			// This method has no key or root check; a null root puts the text null in front of the
			// path, the open fails, and null is returned.
			String filePath = buildFilePath(getCacheRoot(), cacheKey);
			FileInputStream fis = new FileInputStream(filePath);
			ObjectInputStream ois = new ObjectInputStream(fis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Every class descriptor in the stream passes through here, so a subclass
					// holding, say, a List field would also fail to read.
					Class<?> cls = super.resolveClass(desc);
					if (!BaseResult.class.isAssignableFrom(cls)) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in cache file");
					}
					return cls;
				}
			};
			// The cast is unchecked, so a different BaseResult subtype gets through here and fails
			// only where the caller uses it as T.
			t = (T)ois.readObject();
			ois.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return t;
	}

	private String buildFilePath(String root, String key) {
		return String.format("%s%s%s", root, CACHE_FOLDER, key);
	}


	private String buildDirPath(String root, String key) {
		// The key is ignored; every entry shares the same folder.
		return String.format("%s%s", root, CACHE_FOLDER);
	}

	public String getCacheRoot() {
		boolean sdCardExist = Environment.getExternalStorageState()
			.equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();// 获取跟目录
		}
		return null;
	}

	public boolean hasObject(String cacheKey) {
		File file = null;
		if (!TextUtils.isEmpty(cacheKey)) {
			String cacheRoot = getCacheRoot();
			if (!TextUtils.isEmpty(cacheRoot)) {
				String filePath = String.format("%s%s%s", cacheRoot, CACHE_FOLDER, cacheKey);
				file = new File(filePath);
			}
		}
		if (file != null && file.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * 清除无效缓存
	 */
	public void evictInvalid(String cacheKey) {
		T t = getObject(cacheKey);
		// A null result code also evicts. An entry written with "500" is deleted, and so is a
		// missing or unreadable file, where the delete then has nothing to remove.
		if (t == null || !TextUtils.equals("200", t.getResultCode())) {
			deleteObject(cacheKey);
		}
	}

	public void deleteObject(String cacheKey) {
		File cacheFile = new File(buildFilePath(getCacheRoot(), cacheKey));
		if (cacheFile != null && cacheFile.exists()) {
			cacheFile.delete();
		}
	}
}
