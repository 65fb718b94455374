/*
 * Saves, loads, checks and clears image files in one folder. The folder is on external storage
 * when it is mounted, and in the app cache directory otherwise. The cache root is a static field
 * set by the constructor, so an instance must be built before any method runs. The folder is
 * chosen again on every call.
 */
package com.talberio.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {  
    private static String externalRoot = Environment.getExternalStorageDirectory().getPath();  
    /**
     * This is shared by all instances, and each construction overwrites it. Until then, the
     * fallback path starts with "null".
     */
    private static String cacheRoot = null;  
    private static final String IMAGE_DIR_NAME = "/AndroidImage";      
          
    public FileUtils(Context con) {  
        cacheRoot = con.getCacheDir().getPath();  
    }  
      
    private String getImageDir() {  
        // Because this is checked on each call, a change in mount state between save and load
        // points them at different folders.
        return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) ?   
                externalRoot + IMAGE_DIR_NAME :   
                    cacheRoot + IMAGE_DIR_NAME;  
    }  
      
    public void saveBitmap(String fileName, Bitmap bitmap) throws IOException {  
        if(bitmap == null)  
            return;  
        String directory = getImageDir();  
        File folder = new File(directory);  
        if (!folder.exists()) {// 判断文件夹是否存在，不存在的情况下需创建文件夹  
            folder.mkdir();  
        }  
        File file=new File(directory+File.separator+fileName);  
         file.createNewFile();
        FileOutputStream fOut = new FileOutputStream(file);  
        // The image is always JPEG at quality 100, whatever extension fileName has.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        fOut.flush();  
        fOut.close();  
    }  
      
    public Bitmap loadBitmap(String fileName) {  
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(getImageDir() + File.separator + fileName);  
    }  
      
    public boolean hasBitmap(String fileName) {  
        File file = new File(getImageDir() + File.separator + fileName);  
        return file.exists();  
    }  
      
    public long getBitmapSize(String fileName) {  
        File file = new File(getImageDir() + File.separator + fileName);  
        // File.length returns 0 for a file that does not exist.
        return file.length();  
    }  
      
    public void clearCache() {  
        File dir = new File(getImageDir());  
        if (dir.exists()) {  
            if(dir.isDirectory()) {  
                String[] fileNames = dir.list();  
                // Only the folder's direct entries are deleted. The final dir.delete succeeds only
                // once the folder is empty.
                for(int i = 0; i < fileNames.length; i++) { 
                    File file = new File(dir, fileNames[i]);
                    file.delete(); 
                }
            }  
            dir.delete();  
        }  
    }  
}
