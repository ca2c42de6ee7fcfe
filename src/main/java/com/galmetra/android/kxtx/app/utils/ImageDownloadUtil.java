/*
 * Downloads an image from a URL on an AsyncTask, decodes it into a Bitmap, writes it as a PNG file
 * and can also register that file with the media store. save fires onStart on the caller's thread
 * and runs the download, decode and write in doInBackground. onPostExecute then reports onSuccess
 * with the absolute path, or onFailed when the path is empty. The directory and file name are
 * fixed per instance, so every save on one instance targets the same file.
 */
package com.galmetra.android.kxtx.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.galmetra.android.mc.character.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class ImageDownloadUtil {

    private Context mContext;
    private String mSaveDirPath;
    /**
     * Reused for every save on this instance, and FileOutputStream truncates an existing file, so
     * a second save overwrites the first image; it is also the title given to the media store
     * entry.
     */
    private String mFileName;
    //是否保存到相册
    private boolean mToAlbum = false;

    public interface DownloadListener{
        public void onStart();

        public void onSuccess(String path);

        public void onFailed();
    }

    public ImageDownloadUtil(String saveDirPath, String fileName, Context context) {
        mContext = context;
        mSaveDirPath = saveDirPath;
        mFileName = fileName;
    }

    public ImageDownloadUtil(Context context) {
        mContext = context;
        mSaveDirPath = Environment.getExternalStorageDirectory() + "/tbc/image";
        // A random UUID with its dashes stripped gives 32 hex characters plus .png, so each
        // instance built this way writes a distinct file.
        mFileName = UUID.randomUUID().toString().replace("-", "")  + ".png";
    }

    public void setToAlbum(boolean toAlbum){
        mToAlbum = toAlbum;
    }

    public void save(String  imgUrl,final DownloadListener downloadListener){
        // Called synchronously before the task is queued, so onStart runs on the thread that
        // called save, ahead of any background work.
        if(downloadListener!=null){downloadListener.onStart();}
        new AsyncTask<String, Void, String>() {

            @Override
            protected String doInBackground(String... params) {
                String imageUrl = params[0];
                String uri = null;
                if (StringUtils.isEmpty(imageUrl)) {
                    // A null or empty URL returns null, which onPostExecute treats as failure.
                    return null;
                }
                InputStream stream = null;
                try {
                    URL url = new URL(imageUrl);
                    stream = url.openStream();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If opening the stream failed, stream is still null; BitmapFactory returns null
                // for a null or undecodable stream, and saveImage then returns null.
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                File image = saveImage(bitmap);
                if(image!=null){
                    uri = image.getAbsolutePath();
                }else{
                    // The empty string, not null, marks a failed write here, so onPostExecute
                    // takes the onFailed branch.
                    uri = "";
                }
                if(mToAlbum){
                    addImageToAlbum(uri);
                }
                return uri;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if(StringUtils.isNotEmpty(s)){
                    if(downloadListener!=null){downloadListener.onSuccess(s);}
                }else{
                    if(downloadListener!=null){downloadListener.onFailed();}
                }
            }
        }.execute(imgUrl);
    }

    public void save(String imgUrl){
        save(imgUrl,null);
    }

    private File saveImage(Bitmap image) {
        File newFile = null;
        if (image == null) {
            return null;
        }
        OutputStream outputStream = null;
        try {
            newFile = createLocalFile();
            outputStream = new BufferedOutputStream(new FileOutputStream(newFile));
            // PNG is lossless, so the quality value 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            LogUtil.error(e);
            // Any exception while creating or writing the file discards the result, so the caller
            // reports failure.
            newFile = null;
        } finally {
            try {
                outputStream.close();
            } catch (Exception e) {
                LogUtil.error(e);
            }
        }
        return newFile;
    }

    private void addImageToAlbum(String uri){
        try {
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), uri, mFileName, "description");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Asks the media scanner to index the file path so gallery apps can list the image.
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + uri)));
    }

    private File createLocalFile() {
        File storeDirectory = new File(mSaveDirPath);
        if (!storeDirectory.exists()) {
            storeDirectory.mkdirs();
        }
        File localFile = new File(storeDirectory, mFileName);
        if (!localFile.exists()) {
            try {
                localFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return localFile;
    }
}
