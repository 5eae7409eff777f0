/*
 * Static helpers around java.io.File for a path given as a string: checks for existence and size,
 * deletion, creating the directory that will hold a file, and reading a text file into memory.
 * Except for readFile, each method first turns an empty path into a harmless result (false, -1, no
 * action or the input itself) before touching the file system.
 */
package com.zalrimex.util;

import com.common.tools.StringUtils;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {

	/**
	 * 判断文件是否存在
	 * @param path
	 * @return
	 */
	public static boolean isFileExist(String path) {
		if (StringUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		return file.exists() && file.isFile();
	}

	/**
	 * 获得文件大小
	 * @param path 
	 * @return 文件大小(大于或等于0)， 若不存在或非普通文件，则返回-1
	 */
	public static long getFileSize(String path) {
		if (StringUtils.isEmpty(path)) {
			return -1;
		}
		File file = new File(path);
		// Directories and missing paths both give -1, so 0 means an existing but empty regular
		// file.
		if (file.isFile()) {
			return file.length();
		} else {
			return -1;
		}
	}

	/**
	 * 删除长度为0的文件
	 * @param path
	 */
	public static void deletefile(String path){
		if(StringUtils.isEmpty(path))
		{
			return;
		}
		File file = new File(path);
		if(file.isFile() && file.length() == 0)
		{
			file.delete();
		}
	}

	/**
	 * 删除文件或文件夹
	 * @param path
	 */
	public static void delete(String path){
		if(StringUtils.isEmpty(path))
		{
			return;
		}
		File file = new File(path);
		// File.delete removes a directory only when it is empty; its boolean result is discarded
		// here.
		file.delete();
	}

	/**
	 * 创建目录
	 * 
	 * @param dir
	 */
	public static boolean makeDirs(String dir)
	{
		// The directory created is the parent of the given path: "a/b/c.txt" yields "a/b", and a
		// path with no separator yields "", so false is returned and nothing is created.
		String folderName = getFolderName(dir);

		if (TextUtils.isEmpty((CharSequence) folderName))
		{
			return false;
		}

		File folder = new File(folderName);
		// An existing directory counts as success; otherwise mkdirs also creates any missing
		// ancestors.
		return (folder.exists() && folder.isDirectory()) ? true : folder.mkdirs();
	}

	/**
	 * @param filePath
	 * @return 文件所在目录名
	 */
	public static String getFolderName(String filePath)
	{
		if (TextUtils.isEmpty((CharSequence) filePath))
		{
			return filePath;
		}

		int filePos = filePath.lastIndexOf(File.separator);
		return (filePos == -1) ? "" : filePath.substring(0, filePos);
	}  

	public static boolean makeFolders(String filePath) {
		return makeDirs(filePath);
	}

	public static StringBuilder readFile(String filePath, String charsetName) {
		File file;
		BufferedReader reader = null;
		file = new File(filePath);
		StringBuilder fileContent = new StringBuilder("");
		// A missing path or a directory gives null rather than an empty builder.
		if (file == null || !file.isFile()) {
			return null;
		}

		try {
			InputStreamReader is = new InputStreamReader(new FileInputStream(file), charsetName);
			reader = new BufferedReader(is);
			String line = null;
			int lineCount = 0;
			while ((line = reader.readLine()) != null) {

				// Lines are joined with CRLF and nothing follows the last one: "x\ny\n" reads back
				// as "x\r\ny".
				if (lineCount++ > 0){
					fileContent.append("\r\n");
				}

				fileContent.append(line);
			}
			reader.close();
		} catch (IOException e) {
			// I/O failures surface as unchecked exceptions.
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					throw new RuntimeException("IOException occurred. ", e);
				}
			}
		}
		return fileContent;
	}

	public static boolean isFile(String sPath) {
		if (StringUtils.isEmpty(sPath)) {
			return false;
		}
		try {
			File file = new File(sPath);
			return file.isFile();
		} catch (Exception e) {
			return false;
		}
	}
}
