/*
 * Static file and package helpers: deriving file names from URLs, building storage paths, opening
 * an APK for installation, choosing a MIME type and listing installed packages. getFilePath chains
 * getStorePath and getFileNameFromUrl, and installApk uses getMIMEType for its view intent.
 */
package com.normenix.secure;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils
{

	private static final int INTENT_REQUEST_CODE = 10086;

	private FileUtils()
	{
	}

    /***
     * 从Url中获取文件名
     */
    public static String getFileNameFromUrl(String fileUrl)
    {
        return decodeUrl2FileName(fileUrl);
    }

    public static String decodeUrl2FileName(String s)
    {
        // A null URL yields the empty string.
        String fileName = "";
        if (s != null)
        {

            int idx = s.indexOf("?");
            int lastSlash = s.lastIndexOf("/");
            if (idx > 0 && lastSlash + 1 <= idx)
            {
                fileName = s.substring(s.lastIndexOf("/") + 1, idx);
            } else
            {
                fileName = s.substring(s.lastIndexOf("/") + 1);
            }
        }
        return fileName;
    }

    public static String hashUrl2FileName(String url)
    {
        String fileName = "";
        if (url != null)
        {
            // hashCode can be negative, which gives names like "apk_-42.apk". Different URLs can
            // share a hash and therefore a name.
            fileName = "apk_" + url.hashCode() + ".apk";
        }
        return fileName;
    }


    /***
     * 获取存储的具体路径，如果文件不存在，就创建文件夹
     *
     * @param dirName
     * 例如 /downloada/xutilsstore/apks
     */
    public static String getStorePath(String dirName, Context context)
    {
        String basePath;
        String keyPath;
        String status = Environment.getExternalStorageState();
        // External storage is used only when it is mounted and writable; otherwise the app's
        // private files directory is used.
        if (Environment.MEDIA_MOUNTED.equals(status)
                && Environment.getExternalStorageDirectory().canWrite())
        {
            // 外部存储
            basePath = Environment.getExternalStorageDirectory().getPath();
        } else
        {
            // 内置存储
            basePath = context.getFilesDir().getAbsolutePath();
        }

        if (dirName.startsWith("/"))
        {
            keyPath = basePath + dirName;
        } else
        {
            keyPath = basePath + "/" + dirName;
        }

        // The returned path always ends in "/", whatever form dirName had.
        if (!keyPath.endsWith("/"))
        {
            keyPath = keyPath + "/";
        }
        File f = new File(keyPath);
        if (!f.exists())
        {
            // When the directory is absent, it is created together with any missing parents.
            f.mkdirs();
        }
        return keyPath;
    }

    /**
     * 在新线程中启动安装应用，文件不存在时返回false
     */
    public static boolean installApk(final String filePath,final Context act)
    {
        // The return value only tells whether the file exists. The install itself runs later on a
        // new thread, and its failures are not reported here.
        boolean openResult = true;
        final File f = new File(filePath);
        if ((f.exists()))
        {
            // 获取当前软件安装路径，加777权限
            new Thread()
            {
                public void run()
                {
                    String appPath = act.getFilesDir().getAbsolutePath();
                    // The chmod steps run only when the file lies under this app's files
                    // directory. For any other file, only the view intent is sent.
                    if (filePath.contains(appPath))
                    {
                        String cmd;

                        try
                        {
                            // 给安装文件增加权限
                            cmd = "chmod 777 " + f.getAbsolutePath();

                            Runtime.getRuntime().exec(cmd);

                            String parentPath = f.getParent();
                            File parentFile = new File(parentPath);
                            // Walks up from the file's parent and widens each directory while its
                            // path still contains the app files path, so every directory between
                            // that path and the file is opened.
                            while (parentPath.contains(appPath))
                            {
                                cmd = "chmod 777 " + parentPath;
                                Runtime.getRuntime().exec(cmd);
                                parentPath = parentFile.getParent();
                                parentFile = new File(parentPath);
                            }
                        } catch (IOException e)
                        {
                            e.printStackTrace();
                        }

                    }

                    Intent intent = new Intent();
                    // NEW_TASK is set because the activity may be started from a context that is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    String type = getMIMEType(f);
                    intent.setDataAndType(Uri.fromFile(f), type);
                    act.startActivity(intent);
                }
            }.start();
        } else
        {
            openResult = false;
        }

        return openResult;
    }

    /**
     * 获取文件mimetype
     */
    public static String getMIMEType(File f)
    {
        String type = "";
        // The extension is everything after the last dot, lowercased. A name without a dot uses
        // the whole name, and "Photo.JPG" gives "jpg".
        String fName = f.getName();
        /* 取得扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

        /* 依扩展名的类型决定MimeType */
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg") || end.equals("wav"))
        {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4"))
        {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp"))
        {
            type = "image";
        } else if (end.equals("apk"))
        {
            type = "application/vnd.android.package-archive";
        } else
        {
            type = "*";
        }
        /* 如果无法直接打开，就跳出软件列表给用户选择 */
        if (!end.equals("apk"))
        {
            type += "/*";
        }
        return type;
    }

    /***
     * 获取已安装应用的包名
     */
    public static List<String> getinstalledPackage(Context context)
    {
        List<String> list = new ArrayList<String>();
        PackageManager pm = context.getPackageManager();
        // Only the package name of each entry is collected.
        List<PackageInfo> installedPackages = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo item : installedPackages)
        {
            list.add(item.packageName);
        }
        return list;

    }


    public static String getFilePath(String url, Context context, String dataPath)
    {
        String downloadPath = getStorePath(dataPath, context);
        String filePath = downloadPath + File.separator + getFileNameFromUrl(url);
        return filePath;
    }

    public static String joinPath(String prefix, String suffix)
    {
        boolean haveSlash;
        int prefixLength = prefix.length();
        if (prefixLength > 0)
        {
            // A separator is inserted only when neither the end of prefix nor the start of suffix
            // has one. "a" + "b" gives "a/b", and an empty prefix with "b" gives "/b".
            haveSlash = (prefix.charAt(prefixLength - 1) == File.separatorChar);
        } else
        {
            haveSlash = false;
        }
        if (!haveSlash)
        {
            haveSlash = (suffix.length() > 0 && suffix.charAt(0) == File.separatorChar);
        }
        return (haveSlash ? (prefix + suffix) : (prefix + File.separatorChar + suffix));
    }


    /**
     * Rename a file
     */
    public static void rename(String srcPath, String dstPath)
    {
        File src = new File(srcPath);
        File dst = new File(dstPath);
        // Returns nothing, so whether the move happened can only be seen by checking the files
        // afterward.
        src.renameTo(dst);
    }
}
