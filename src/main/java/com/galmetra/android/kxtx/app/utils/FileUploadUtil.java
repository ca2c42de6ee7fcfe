/*
 * Uploads local files to a file server and hands back, for each file, the server's stored file id
 * and signed URL. The static entry points first fetch the upload address through UcService, then
 * build one FormFile per path, compressing images or opening audio files as they are, and pass
 * them to upLoadGetFileResult. That method reads every stream fully into memory, sends a single
 * blocking multipart POST and parses the JSON reply into results in part order. The ordered
 * variants then copy the caller's map keys onto the results by position. All requests share one
 * OkHttpClient.
 */
package com.galmetra.android.kxtx.app.utils;

import com.galmetra.android.kxtx.app.business.domain.AppOpenException;
import com.galmetra.android.kxtx.app.business.domain.FileUploadResult;
import com.galmetra.android.kxtx.app.business.domain.FormFile;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.functions.Func1;

/**
 * 文件上传工具类
 * <p>
 * The upload address comes from UcService.getImgUploadUrl (true: system file server, false:
 * normal file server). The files are sent to it as one multipart/form-data POST, and the file
 * server answers a JSON array with one {"storedFileId", "signedUrl"} object per part, in the
 * order of the parts. The static methods return cold Observables: nothing is compressed or sent
 * until they are subscribed, and the work runs on the subscribing thread.
 */
public class FileUploadUtil {

    /**
     * Every part built by createFormFile uses this form field name.
     */
    private static final String FORM_NAME = "file";
    /**
     * Every part built by createFormFile is sent with this type, compressed JPEG data included.
     */
    private static final String CONTENT_TYPE = "application/octet-stream";

    /**
     * One client for all uploads, so connections are pooled and shared: 30 seconds to connect, 60
     * seconds each for writing the body and reading the reply.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * 上传图片到普通文件服务器
     */
    public static Observable<FileUploadResult> uploadNormalFile(String path) {
        // Images are compressed before sending, whichever server is chosen.
        return uploadImage(false, path);
    }

    /**
     * 上传图片到系统文件服务器（头像、背景图）
     */
    public static Observable<FileUploadResult> uploadSysFile(String path) {
        return uploadImage(true, path);
    }

    /**
     * 按序号上传图片到普通文件服务器，每个结果的 order 为其在 map 中的 key
     */
    public static Observable<List<FileUploadResult>> upLoadNormalGetFileResultListWithOrder(Map<Integer, String> pathMap) {
        // True makes each path go through image compression before upload.
        return uploadWithOrder(pathMap, true);
    }

    /**
     * 按序号上传音频到普通文件服务器（不压缩），每个结果的 order 为其在 map 中的 key
     */
    public static Observable<List<FileUploadResult>> upLoadNormalAudioFileResultListWithOrder(Map<Integer, String> pathMap) {
        // False sends each file's bytes unchanged.
        return uploadWithOrder(pathMap, false);
    }

    /**
     * 上传文件，返回文件服务器的文件 Id 列表（与 files 顺序一致）
     */
    public List<String> upLoadGetFileId(String url, List<FormFile> files) {
        List<String> fileIds = new ArrayList<>();
        // Any failure throws out of the loop, so the caller gets either every id in file order or
        // none.
        for (FileUploadResult result : upLoadGetFileResult(url, files)) {
            fileIds.add(result.getStoredFileId());
        }
        return fileIds;
    }

    /**
     * 上传文件，返回文件服务器的结果列表（与 files 顺序一致）
     * <p>
     * Blocks while uploading. A failed request throws AppOpenException.
     */
    public List<FileUploadResult> upLoadGetFileResult(String url, List<FormFile> files) {
        // A null or empty address is rejected before any file is read.
        if (url == null || url.length() == 0) {
            throw new AppOpenException("", "文件服务器地址为空");
        }
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (FormFile file : files) {
            // A null or unparsable content type gives a null MediaType, and the part is then sent
            // without a Content-Type header.
            MediaType mediaType = file.getContentType() != null ? MediaType.parse(file.getContentType()) : null;
            // Each file is read whole into a byte array here, and readBytes closes its stream
            // whether or not reading succeeds.
            bodyBuilder.addFormDataPart(file.getFormName(), file.getFileName(),
                    RequestBody.create(mediaType, readBytes(file.getData())));
        }
        Request request = new Request.Builder().url(url).post(bodyBuilder.build()).build();
        String body;
        try {
            // execute blocks the calling thread until the reply arrives or a timeout fires, so
            // this must not run on the Android main thread.
            Response response = sClient.newCall(request).execute();
            try {
                // This exception is not an IOException, so it passes the catch below unchanged
                // after the finally closes the response.
                if (!response.isSuccessful()) {
                    throw new AppOpenException("", "文件上传失败");
                }
                // The body must be read before the finally block closes the response.
                body = response.body().string();
            } finally {
                response.close();
            }
        } catch (IOException e) {
            // IOException here covers connection failures and timeouts.
            LogUtil.error("文件上传失败", e);
            throw new AppOpenException("", "文件上传失败");
        }
        // 每个部分一个 {"storedFileId", "signedUrl"}，顺序与上传顺序一致
        List<FileUploadResult> results = new Gson().fromJson(body,
                new TypeToken<List<FileUploadResult>>() {
                }.getType());
        // Gson returns null for an empty body, which becomes an empty list; callers check the list
        // size themselves.
        return results != null ? results : new ArrayList<FileUploadResult>();
    }

    /**
     * Sends a single file, always compressed as an image, and emits only the first result.
     */
    private static Observable<FileUploadResult> uploadImage(boolean useSys, final String path) {
        return getUploadUrl(useSys).map(new Func1<String, FileUploadResult>() {
            @Override
            public FileUploadResult call(String url) {
                // A new instance is created only because upLoadGetFileResult is an instance
                // method; the object holds no state.
                List<FileUploadResult> results = new FileUploadUtil()
                        .upLoadGetFileResult(url, Collections.singletonList(createFormFile(path, true)));
                // An empty reply array becomes an upload error instead of an
                // IndexOutOfBoundsException on the next line.
                if (results.isEmpty()) {
                    throw new AppOpenException("", "文件上传失败");
                }
                return results.get(0);
            }
        });
    }

    /**
     * Entries with an empty path have no file and are left out. An empty map gives an empty list
     * without any request.
     */
    private static Observable<List<FileUploadResult>> uploadWithOrder(Map<Integer, String> pathMap,
                                                                      final boolean isImage) {
        // orders and paths are parallel lists: index i of both comes from the same map entry, in
        // the map's iteration order.
        final List<Integer> orders = new ArrayList<>();
        final List<String> paths = new ArrayList<>();
        if (pathMap != null) {
            for (Map.Entry<Integer, String> entry : pathMap.entrySet()) {
                // Null or empty paths are skipped, so for {1: "a.jpg", 2: "", 3: "b.jpg"} two
                // parts are sent and orders becomes [1, 3].
                if (entry.getValue() != null && entry.getValue().length() > 0) {
                    orders.add(entry.getKey());
                    paths.add(entry.getValue());
                }
            }
        }
        // Nothing to send, so neither the address request nor the upload takes place.
        if (paths.isEmpty()) {
            return Observable.just((List<FileUploadResult>) new ArrayList<FileUploadResult>());
        }
        return getUploadUrl(false).map(new Func1<String, List<FileUploadResult>>() {
            @Override
            public List<FileUploadResult> call(String url) {
                List<FormFile> files = new ArrayList<>();
                List<FileUploadResult> results;
                // The finally block closes every stream opened so far, even when a later file
                // fails to open or the upload throws; streams readBytes already closed are closed
                // a second time, which does nothing for these stream types.
                try {
                    for (String path : paths) {
                        files.add(createFormFile(path, isImage));
                    }
                    results = new FileUploadUtil().upLoadGetFileResult(url, files);
                } finally {
                    closeAll(files);
                }
                // Results are matched to keys only by position, so a reply with a different count
                // fails the whole upload rather than mislabelling files.
                if (results.size() != files.size()) {
                    throw new AppOpenException("", "文件上传失败");
                }
                // With orders [1, 3], the first result gets order 1 and the second gets order 3.
                for (int i = 0; i < results.size(); i++) {
                    results.get(i).setOrder(orders.get(i));
                }
                return results;
            }
        });
    }

    /**
     * 获取文件服务器上传地址
     */
    private static Observable<String> getUploadUrl(boolean useSys) {
        // flatMap turns each kind of failed reply into an error notification, so the downstream
        // map only ever receives the address itself.
        return ServiceManager.getService(UcService.class).getImgUploadUrl(useSys)
                .flatMap(new Func1<ResponseModel<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResponseModel<String> uploadInfo) {
                        if (uploadInfo == null) {
                            return Observable.error(new AppOpenException("", "获取数据失败"));
                        }
                        // A reply that doesn't say whether it succeeded is treated as an error.
                        if (uploadInfo.getSuccess() == null) {
                            return Observable.error(new AppOpenException("", "无法判断的请求"));
                        }
                        if (!uploadInfo.getSuccess()) {
                            return Observable.error(new AppOpenException("", uploadInfo.getMsg()));
                        }
                        // A null or empty address here is emitted as it is and is then rejected by
                        // upLoadGetFileResult.
                        return Observable.just(uploadInfo.getData());
                    }
                });
    }

    /**
     * Images are compressed first. The stored name is a random 32-character hex name plus the
     * extension of the local file, so the local name is never sent.
     */
    private static FormFile createFormFile(String path, boolean isImage) {
        FormFile file = new FormFile();
        InputStream data;
        if (isImage) {
            // compressImage returns null for a missing file and the original file stream for data
            // it can't decode as an image.
            data = ImageCompressUtil.compressImage(path);
        } else {
            try {
                // A missing or unreadable file leaves data null and ends in the read error below.
                data = new FileInputStream(path);
            } catch (IOException e) {
                data = null;
            }
        }
        if (data == null) {
            throw new AppOpenException("", "文件读取失败");
        }
        file.setData(data);
        // The extension comes from the file name alone, so a dot in a directory name is ignored:
        // "/sdcard/a.b/voice.amr" gives ".amr", and "photo" gives no extension.
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // A UUID string has 36 characters; removing its 4 hyphens leaves 32 hex characters.
        file.setFileName(UUID.randomUUID().toString().replaceAll("-", "")
                + (dot >= 0 ? name.substring(dot) : ""));
        file.setFormName(FORM_NAME);
        file.setContentType(CONTENT_TYPE);
        return file;
    }

    /**
     * Close errors are ignored so that one failing stream doesn't stop the rest from being closed.
     */
    private static void closeAll(List<FormFile> files) {
        for (FormFile file : files) {
            InputStream in = file.getData();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads the stream to its end and always closes it, on success or failure; a null stream is a
     * read error.
     */
    private static byte[] readBytes(InputStream in) {
        if (in == null) {
            throw new AppOpenException("", "文件读取失败");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The buffer size only sets the chunk size; the bytes returned are the same for any size.
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read failure drops the partial data; the finally still closes the stream.
            throw new AppOpenException("", "文件读取失败");
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return out.toByteArray();
    }
}
