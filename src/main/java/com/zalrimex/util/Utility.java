/*
 * Gathers unrelated static helpers: device and network checks, package and permission queries,
 * file reading and writing, number and string formatting, and reading a distribution channel name
 * from the installed APK. No method keeps state between calls. Most file helpers catch and drop
 * exceptions, so a failure shows only as a missing or unchanged file or a null result.
 */
package com.zalrimex.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utility {

	public final static String WECHART_PKG_NAME = "com.tencent.mm";
	public final static String QQ_PKG_NAME = "com.tencent.mobileqq";

	/**
	 * Runs cat on /proc/cpuinfo, joins the lines without separators and lowercases them so the
	 * substring tests ignore case. An IOException leaves the text empty.
	 */
	public static boolean isEmulator(Context context) {
		String result = "";
		try {
			String[] args = { "/system/bin/cat", "/proc/cpuinfo" };

			ProcessBuilder cmd = new ProcessBuilder(args);
			Process process = cmd.start();
			StringBuffer sb = new StringBuffer();
			String readLine = "";
			BufferedReader responseReader = new BufferedReader(
					new InputStreamReader(process.getInputStream(), "utf-8"));
			while ((readLine = responseReader.readLine()) != null) {
				sb.append(readLine);
			}
			responseReader.close();
			result = sb.toString().toLowerCase();

		} catch (IOException ex) {
		}
		return !result.contains("") || result.contains("intel")
				|| result.contains("");

	}

	/**
	 * Creates the folder if needed, then writes the bitmap as JPEG at quality 80 over any existing
	 * file and returns the file's path. I/O errors propagate to the caller.
	 */
	public static String saveFile(Bitmap bm, String fileName, String path)
			throws IOException {
		String subForder = path;
		File foder = new File(subForder);
		/* 如果文件夹不存在的话，创建文件夹 */
		if (!foder.exists()) {
			foder.mkdirs();
		}

		File myCaptureFile = new File(subForder, fileName);

		if (!myCaptureFile.exists()) {
			myCaptureFile.createNewFile();
		}
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(myCaptureFile));
		/*
		 * 采用压缩转档方法 .将Bitmap对象中的资料以一定的格式以及压缩程度写入至BufferedOutputStream中
		 */
		bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		/*
		 * 调用flush()方法，更新BufferStream
		 */
		bos.flush();
		/*
		 * 结束OutputStream
		 */
		bos.close();
		/* File to String */
		String path2 = myCaptureFile.toString();
		return path2;

	}

	/**
	 * Scans the APK's zip entries for the first name starting with the channel prefix and returns
	 * the text after its first underscore. For example, "META-INF/chunbochannel_abc_x" gives
	 * "abc_x".
	 */
	public static String getChannelFromApk(Context appContext ) {  
        ZipFile zipfile = null;  
		String channel = "";
        try {  
            String sourceDir = appContext.getApplicationInfo().sourceDir;  
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {  
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/chunbochannel")) {
                    channel = entryName;  
                    break;  
                }  
            }  
        } catch (IOException ioe) {  

        } finally {  
            if (null != zipfile) {  
                try {
                    zipfile.close();
                } catch (IOException ioe) {
                }  
            }  
        }
    	// A name without an underscore splits into one part and yields the empty result, as does
    	// no matching entry.
    	String[] chanelpartList = channel.split("_");
    	if (chanelpartList != null) {
    		if (chanelpartList.length >= 2) {
        		channel = channel.substring(chanelpartList[0].length()+1);
    		}
    		else {
    			channel = "";
    		}
    	}
    	else {
    		channel = "";
    	}
    	return channel;
    }   

    /**
     * Collects only the leading digits and stops at the first other character, so "123abc45" gives
     * "123". A null argument throws.
     */
    public static String getNumber(String arg)
    {
        int i;
        String number = "";

        for (i = 0; i < arg.length(); i++)
        {
            char ch = arg.charAt(i);
            if ((ch >= '0') && (ch <= '9'))
                number = number + ch;
            else
                break;
        }

        return number;
    }

    /**
     * Returns a notice only when the active network is connected over mobile data; Wi-Fi or no
     * connection keeps the default.
     */
    public static String checkNetwork(Context activity)
    {
        String msg = "";
        ConnectivityManager connectivity = (ConnectivityManager) activity
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null)
        {
            if (info.isConnected())
            {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    msg = "当前为非Wifi环境";
                }

                if (info.getType() == ConnectivityManager.TYPE_WIFI)
                {
                    msg = "";
                }
            }
        }

        return msg;
    }

    /**
     * 判断网络连接类型
     */
    public static String connectType(Context context)
    {
        String type = "";
        if (context == null)
            return type;

        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting())
        {
            // Only Wi-Fi produces a named type. Mobile subtypes are grouped by generation, and
            // other network types or no active network keep the default.
            switch (info.getType())
            {
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype())
                {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    type = "";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    type = "";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    type = "";
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                default:
                    type = "";
                    break;
                }
                break;
            case ConnectivityManager.TYPE_WIFI:
                type = "wifi";
                break;
            default:
                break;
            }
        }
        return type;
    }
    
    public static String getTime()
    {
        Date date = new Date();
        // "hh" is the 12-hour clock with no AM/PM marker, and "EE" is the short weekday name in
        // the default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss EE");
        return format.format(date);
    }

    /**
     * Checks fine location for a fixed package name rather than for the context's own package.
     */
    public static boolean isHaveLocationPermission(Context context)
    {
        return isHavePermission(context, Manifest.permission.ACCESS_FINE_LOCATION,
                "com.zalrimex.chunbomall");
    }
    
    public static boolean isHavePermission(Context context,String permission,String pkgName){
		PackageManager localPackageManager = context.getPackageManager();
		// Zero equals PackageManager.PERMISSION_GRANTED.
		return localPackageManager.checkPermission(permission,pkgName) == 0;
    }
    
    /**
     * Synchronized on the Utility class, so concurrent launches through this helper run one at a
     * time.
     */
    public static synchronized void jumpActivity(Class<?> clz,Context from) {
		Intent i = new Intent();
		i.setClass(from, clz);
		from.startActivity(i);
	}

	public static boolean isMount(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}


	public static String getVersion(Context context){
		try {
			String version =  context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return version;
		} catch (Exception e) {
			return "";
		}
	}
	
	  /**
	   * Converts megabytes to bytes in long arithmetic; 10 MB needs at least 10,485,760 free bytes
	   * on external storage.
	   */
	  public static boolean isEnoughSpace(long n_sizeMB) {
	        StatFs statFS = new StatFs(Environment.getExternalStorageDirectory()
	                .getAbsolutePath());
	        long nBlocSize = statFS.getBlockSize();
	        long nAvailaBlock = statFS.getAvailableBlocks();
	        long nSDFreeSize = nAvailaBlock * nBlocSize;
	        long l_sizeB = n_sizeMB * 1024 * 1024;

	        return nSDFreeSize >= l_sizeB;
	    }
	  
	  /**
	   * Copies in 512 KB chunks until read returns no more data. Any failure is dropped, and the
	   * streams stay open if it happens mid-copy.
	   */
	  public static void CopyFile(File UpZipFile, String UpZipToFilePath) {
			try {
				InputStream inputStream = new FileInputStream(UpZipFile);
				RandomAccessFile randomFile = new RandomAccessFile(UpZipToFilePath,
						"");
				byte[] UpZipData = new byte[1024 * 512];
				int size = 0;
				while ((size = inputStream.read(UpZipData)) > 0) {
					randomFile.write(UpZipData, 0, size);
				}
				inputStream.close();
				randomFile.close();
			} catch (Exception extrcetion) {

			}
		}
	  /**
	   * Works like CopyFile but reads from a stream the caller owns, so only the output file is
	   * closed here.
	   */
	  public static void CpoyFile(InputStream inputStream,String UpZipToFilePath)
	  {
			byte[] UpZipData = new byte[524288];
			try
			{
				RandomAccessFile randomFile = new RandomAccessFile(UpZipToFilePath,"");
				int size = 0;
				while((size = inputStream.read(UpZipData)) > 0)
				{
					randomFile.write(UpZipData,0,size);
				}
				randomFile.close();
			}
			catch(Exception extrcetion)
			{
				
			}
	  }
	  
	  /**
	   * Creates missing parent folders before the file is opened.
	   */
	  public static void WriteStringToLocal(String name, String filePath) {
			File file = null;

			try {
				file = new File(filePath);
				if (!file.exists()) {
					if (file.isDirectory()) {
						file.mkdirs();
					} else {
						if (!file.getParentFile().exists()) {
							file.getParentFile().mkdirs();
						}
					}
					file.createNewFile();

				}
				RandomAccessFile randomFile = new RandomAccessFile(new File(
						filePath), "");
				// writeBytes keeps only the low byte of each char, so text beyond Latin-1 is
				// altered.
				randomFile.writeBytes(name);
				randomFile.close();

			} catch (Exception extrcetion) {

			}
		}
	  /**
	   * Opening with append set to false truncates the file first. Bytes use the platform's
	   * default charset.
	   */
	  public static void OverwriteLocalFile(String log,String filePath)
	  {
		  BufferedOutputStream stream;
		  try {  
			  stream = new  
		      BufferedOutputStream(new  
		      FileOutputStream(filePath,false));  
			 
			  stream.write(log.getBytes());
			  stream.close();
		  }  
		    catch(Exception ex) {  

		  } 
	  }
	  
	  /**
	   * Rounds to two decimals by formatting and re-parsing, so 3.14159 becomes 3.14. If the
	   * locale's decimal separator fails to parse, the value is returned unrounded.
	   */
	  public static double getTwoDouble(double d)
	  {
		  try
		  {
			  DecimalFormat format = new DecimalFormat("0.00");
			  d = new Double(format.format(d));
		  }
		  catch(NumberFormatException e)
		  {
			  
		  }
		  return d;
	  }
	  
	  public static boolean hasLocalFile(String filePath)
	  {
		  File file = new File(filePath);
		  return file.exists();
	  }
	  
	  /**
	   * Returns only the first line, or null when the file is empty or cannot be read.
	   */
	  public static String readLocalFile(String filePath)
	  {
		  String str = null;
		  try
		  {
			  RandomAccessFile randomFile = new RandomAccessFile(filePath,"");
			  str = randomFile.readLine();
			  if (str != null){
				  randomFile.close();
			  }
		  }
		  catch(Exception ex)
		  {
		  }
		  return str;
	  }
	  
	  /**
	   * A null or empty package name, or one the package manager cannot find, yields false.
	   */
	  public static boolean isPkgInstalled(Context context, String pkgName) {
		  ApplicationInfo packageInfo = null;  
		  if(pkgName != null && !"".equals(pkgName)){
			  try {  
				  packageInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);  
			  }catch (PackageManager.NameNotFoundException e) {  
				  packageInfo = null;  
			  }  
		  }
		  return packageInfo != null ;  
	  }  
	  
	  /**
	   * Deletes only the directory's direct entries, and only while external storage is mounted.
	   * Subfolders that still hold files stay.
	   */
	  public static void deleteFiles(String path){
	        if(path != null && checkSDCardAvailable() && new File(path).isDirectory()){
	        	File[] f_array = new File(path).listFiles();
	        	if(f_array != null){
		        	 for (int i = 0; i < f_array.length; i++) {
		        		 f_array[i].delete();
		             }
	        	}
	        }  
	    }
	  
	   public static boolean checkSDCardAvailable() {
		   return (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED));
		   }
	   
	   public static boolean stringIsNull(String str){
		   boolean result = false;
		   if(str == null 
				   || true == str.equals("")){
			   result = true;
		   }
		   return result;
	   }
	   
	   /**
	    * True as soon as any argument is null or empty. Calling it with no arguments returns
	    * false.
	    */
	   public static boolean stringIsNull(String... strings){
		   boolean result = false;
		   for (int i = 0; i < strings.length; i++) {
			   if(strings[i] == null 
					   || true == strings[i].equals("")){
				   result = true;
				   break;
			   }
		   }
		   return result;
	   }

}
