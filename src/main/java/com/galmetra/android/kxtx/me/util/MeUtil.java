/*
 * Helpers for the profile area that launch the camera, the system album and the crop screen,
 * upload a compressed image, and map function codes to web links, titles and icons. The launch
 * methods only start activities with request codes from MeConstants. The caller's onActivityResult
 * must route the results back: an OPEN_SYSTEM_ALBUM result Intent goes to
 * systemAlbumJumpToCropActivity, a finished camera shot goes to openCropActivity, and a CROP_IMG
 * result yields the file to upload. Uploads go through getFileServerId, which first asks UcService
 * for an upload URL, or through getFileResult, which posts straight to the application's file
 * server.
 */
package com.galmetra.android.kxtx.me.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.app.business.domain.AppOpenException;
import com.galmetra.android.kxtx.app.business.domain.FileUploadResult;
import com.galmetra.android.kxtx.app.business.domain.FormFile;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.FileUploadUtil;
import com.galmetra.android.kxtx.app.utils.ImageCompressUtil;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.me.constants.MeConstants;
import com.galmetra.android.kxtx.me.ui.MeCropImageActivity;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.mc.file.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.functions.Func1;

public class MeUtil {

    /**
     * Asks the camera app to write the full-size photo to filePath, so the image is read from that
     * path rather than from the result Intent. Any exception, such as no activity handling the
     * capture action, is logged and swallowed, so the caller gets no signal that nothing was
     * opened.
     */
    public void openCamera(Activity context, String filePath) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
            context.startActivityForResult(intent, MeConstants.OPEN_CAMERA);
        } catch (Exception ex) {
            LogUtil.error("打开系统照相机异常", ex);
        }
    }

    /**
     * Same as the Activity overload, but the OPEN_CAMERA result is delivered to this fragment's
     * onActivityResult.
     */
    public void openCamera(Fragment context, String filePath) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(filePath)));
            context.startActivityForResult(intent, MeConstants.OPEN_CAMERA);
        } catch (Exception ex) {
            LogUtil.error("打开系统照相机异常", ex);
        }
    }

    /**
     * The picked image comes back as a content Uri in the result Intent's data under
     * OPEN_SYSTEM_ALBUM. Pass that Intent to systemAlbumJumpToCropActivity to turn it into a file
     * path.
     */
    public void openSystemAlbum(Activity context) {
        try {

            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            context.startActivityForResult(intent, MeConstants.OPEN_SYSTEM_ALBUM);
        } catch (Exception ex) {
            LogUtil.error("打开系统相册失败", ex);
        }
    }

    /**
     * Fragment variant; the result is delivered to the fragment, which must then call the Fragment
     * overload of systemAlbumJumpToCropActivity.
     */
    public void openSystemAlbum(Fragment context) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            context.startActivityForResult(intent, MeConstants.OPEN_SYSTEM_ALBUM);
        } catch (Exception ex) {
            LogUtil.error("打开系统相册失败", ex);
        }
    }

    /**
     * RETURN_TYPE "CAMERA" tells the crop screen the photo came from the camera, as opposed to
     * "SYSTEM_ALBUM" from the album flow. The crop result returns under CROP_IMG.
     */
    public void openCropActivity(Activity context, String filePath) {
        Intent intent = new Intent(context, MeCropImageActivity.class);
        intent.putExtra("RETURN_TYPE", "CAMERA");
        intent.putExtra("PHOTO_PATH", filePath);
        context.startActivityForResult(intent, MeConstants.CROP_IMG);
    }

    public void openCropActivity(Fragment context, String filePath) {
        // getActivity() is used for the Intent, so the fragment must be attached when this is
        // called.
        Intent intent = new Intent(context.getActivity(), MeCropImageActivity.class);
        intent.putExtra("RETURN_TYPE", "CAMERA");
        intent.putExtra("PHOTO_PATH", filePath);
        context.startActivityForResult(intent, MeConstants.CROP_IMG);

    }

    /**
     * The column's value in the cursor's first row; null when there is no cursor, row or column.
     */
    private static String firstRowString(Cursor cursor, String column) {
        if (cursor == null) {
            return null;
        }
        try {
            // Either case yields -1: moveToFirst is false for an empty result, and getColumnIndex
            // returns -1 when the column is absent. Both then lead to null below.
            int columnIndex = cursor.moveToFirst() ? cursor.getColumnIndex(column) : -1;
            return columnIndex >= 0 ? cursor.getString(columnIndex) : null;
        } finally {
            // Closing in finally releases the cursor on every path, including when getString
            // throws.
            cursor.close();
        }
    }

    /**
     * A null Intent, as when the picker was cancelled, does nothing. If the Uri cannot be resolved
     * to a path, the crop screen is still opened with a null PHOTO_PATH, so it must cope with
     * that.
     */
    public void systemAlbumJumpToCropActivity(Activity context, Intent data) {
        if (data != null) {
            Uri photoUri = data.getData();

            // 相册中所选图片的地址
            String filePath = null;
            String[] proj = {MediaStore.Images.Media.DATA};
            // The resolver may return a null cursor; firstRowString turns that into a null path
            // instead of throwing.
            filePath = firstRowString(context.getContentResolver().query(photoUri, proj, null, null, null), proj[0]);
            // 打开图片剪裁界面
            Intent intent = new Intent(context, MeCropImageActivity.class);
            intent.putExtra("RETURN_TYPE", "SYSTEM_ALBUM");
            intent.putExtra("PHOTO_PATH", filePath);
            context.startActivityForResult(intent, MeConstants.CROP_IMG);
        }
    }

    /**
     * Fragment variant of the album-to-crop hand-off, with the same null-Intent and null-path
     * behaviour.
     */
    public void systemAlbumJumpToCropActivity(Fragment context, Intent data) {
        if (data != null) {
            Uri photoUri = data.getData();

            // 相册中所选图片的地址
            String filePath = null;
            String[] proj = {MediaStore.Images.Media.DATA};
            filePath = firstRowString(
                    context.getActivity().getContentResolver().query(photoUri, proj, null, null, null), proj[0]);
            // 打开图片剪裁界面
            Intent intent = new Intent(context.getActivity(), MeCropImageActivity.class);
            intent.putExtra("RETURN_TYPE", "SYSTEM_ALBUM");
            intent.putExtra("PHOTO_PATH", filePath);
            context.startActivityForResult(intent, MeConstants.CROP_IMG);
        }
    }

    /**
     * 获取文件服务器文件Id
     */
    public Observable<List<String>> getFileServerId(String compressFilePath) {
        final String localPath = compressFilePath;
        // Two chained steps. The first response from getImgUploadUrl is reduced to an upload URL
        // or an error. Only a URL reaches the second flatMap, which does the upload. Any error
        // bypasses the upload and goes to the subscriber's onError.
        Observable<ResponseModel<String>> uploadInfoObservable = ServiceManager
                .getService(UcService.class).getImgUploadUrl(true);
        Observable<String> uploadUrlObservable = uploadInfoObservable
                .flatMap(new Func1<ResponseModel<String>, Observable<String>>() {

                    @Override
                    public Observable<String> call(ResponseModel<String> uploadInfo) {
                        // 数据有效性判断
                        Observable<String> res;
                        // Outcomes: a success of true emits the URL, false fails with the server's
                        // message, null success fails with a fixed message, and a null response
                        // fails with another fixed message.
                        if (uploadInfo != null) {
                            String url = uploadInfo.getData();
                            Boolean success = uploadInfo.getSuccess();
                            String errorMsg = uploadInfo.getMsg();
                            // 状态是否可以判断
                            if (success != null) {
                                // 获取到文件服务器地址
                                if (success) {
                                    res = Observable.just(url);
                                } else {
                                    res = Observable.error(new AppOpenException("", errorMsg));
                                }
                            } else {
                                res = Observable.error(new AppOpenException("", "无法判断的请求"));
                            }
                        } else {
                            res = Observable.error(new AppOpenException("", "获取数据失败"));
                        }
                        return res;
                    }
                });
        Observable<List<String>> fileIdObservable = uploadUrlObservable
                .flatMap(new Func1<String, Observable<List<String>>>() {

                    @Override
                    public Observable<List<String>> call(String url) {
                        List<FormFile> files = new ArrayList<FormFile>();
                        FormFile file = new FormFile();
                        // The upload is a direct call whose returned list is wrapped with just, so
                        // the compression and network work run on whatever thread emits the upload
                        // URL.
                        InputStream is = ImageCompressUtil.compressImage(localPath);
                        file.setData(is);
                        File imgFile = new File(localPath);
                        // The server never sees the local name. For example, "photo.jpg" is sent
                        // as a 32-character dash-free UUID plus ".jpg", using the extension
                        // FileUtil reports for the original file.
                        file.setFileName(UUID.randomUUID().toString().replaceAll("-", "") + "."
                                + FileUtil.getExtensionName(imgFile.getName()));
                        file.setFormName("file");
                        file.setContentType("application/octet-stream");
                        files.add(file);
                        FileUploadUtil fileUpload = new FileUploadUtil();
                        List<String> fileIds = fileUpload.upLoadGetFileId(url, files);
                        return Observable.just(fileIds);
                    }
                });
        return fileIdObservable;
    }

    public Observable<ResponseModel<List<FileUploadResult>>> getFaceFileResult(String compressFilePath) {
        return null;
    }

    /**
     * 上传文件并获取文件服务器返回的结果
     */
    public Observable<FileUploadResult> getFileResult(String compressFilePath) {
        // Unlike getFileServerId, all work here happens immediately when the method is called, on
        // the caller's thread. The returned Observable only replays the finished result.
        final String localPath = compressFilePath;
        FileUploadResult result = new FileUploadResult();
        // Uses the file server URL held by MainApplication instead of requesting an upload URL
        // first.
        String url = MainApplication.getSysfileServerUrl();
        List<FormFile> files = new ArrayList<FormFile>();
        FormFile file = new FormFile();
        InputStream is = ImageCompressUtil.compressImage(localPath);
        file.setData(is);
        File imgFile = new File(localPath);
        file.setFileName(UUID.randomUUID().toString().replaceAll("-", "") + "."
                + FileUtil.getExtensionName(imgFile.getName()));
        file.setFormName("file");
        file.setContentType("application/octet-stream");
        files.add(file);
        FileUploadUtil fileUpload = new FileUploadUtil();
        List<FileUploadResult> fileIds = fileUpload.upLoadGetFileResult(url, files);
        // Only the first entry is used, since exactly one file is sent. If the list is empty, the
        // blank FileUploadResult created above is emitted instead of an error.
        if (ListUtil.isNotEmptyList(fileIds)) {
            result = fileIds.get(0);
        }
        return Observable.just(result);
    }

    /**
     * 获取某些地址
     */
    public static String getFunctionLink(String functionCode) {
        StringBuilder functionLink = new StringBuilder();
        String functionParam = "";
        functionLink.append("http://");
        functionLink.append(AppEnvConstants.host);
        if ("sign_center".equals(functionCode)) {
            functionLink.append("/wx/html/front/index.do?");
            functionLink.append("#/");
            functionParam = "mySign";
        } else if ("my_card".equals(functionCode)) {
            functionLink.append("/imall/html/user/mobile");
            functionLink.append("/");
            functionParam = "mobileCards.do?";
        } else if ("my_level".equals(functionCode)) {
            functionLink.append("/wx/html/front/index.do?");
            functionLink.append("#/");
            functionParam = "myLevel";
        } else if ("my_collection".equals(functionCode)) {
            functionLink.append("/wx/html/front/index.do?");
            functionLink.append("#/");
            functionParam = "myCollection";
        } else if ("my_cos".equals(functionCode)) {
            functionLink.append("/wx/html/front/index.do?");
            functionLink.append("#/");
            functionParam = "myCos";
        } else if ("imall_exchange_record".equals(functionCode)) {
            functionLink.append("/imall/html/user/mobile");
            functionLink.append("/");
            functionParam = "exchangeRecord.do?";
        } else if ("my_publish".equals(functionCode)) {
            functionLink.append("/wx/html/front/index.do?");
            functionLink.append("#/");
            functionParam = "myPublish";
        } else if ("my_comment".equals(functionCode)) {
            functionLink.append("/wx/html/front/index.do?");
            functionLink.append("#/");
            functionParam = "myComment";
        } else if ("welfare".equals(functionCode)) {
            functionLink.append("/imall/html/user/mobile/mobileIndex.do");
        } else if ("coin_rule".equals(functionCode)) {
            functionLink.append("/imall/html/user/mobile/coinRule.do");
        } else if ("coin_detail".equals(functionCode)) {
            functionLink.append("/imall/html/user/mobile/accountCoinDetails.do");
        }
        functionLink.append(functionParam);
        return functionLink.toString();
    }

    /**
     * 获取功能名称
     */
    public static String getFunctionTitle(String functionCode) {
        // Unknown or null codes return the empty string. The codes here match those in
        // getFunctionIcon but differ from those in getFunctionLink, so a new function code may
        // need entries in all three methods.
        String funtionTitle = "";
        if ("name_card".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_name_card);
        } else if ("my_wallet".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_my_wallet);
        } else if ("my_column".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_my_column);
        } else if ("my_card".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_my_card);
        } else if ("my_department".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_my_department);
        } else if ("my_imall".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_my_imall);
        } else if ("my_study".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_up_my_study);
        } else if ("ems_my_exam".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_ems_my_exam);
        } else if ("my_harvest".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_my_harvest);
        } else if ("download_manager".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_download_manager);
        } else if ("my_customize".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_my_customize);
        } else if ("invite_code".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_invite_code);
        } else if ("industry_code".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_industry_code);
        } else if ("welfare".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_welfare);
        } else if ("sign_in".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_sign_in);
        } else if ("my_collection".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_my_collection);
        } else if ("app_setting".equals(functionCode)) {
            funtionTitle = ResourcesUtils.getString(R.string.me_main_function_app_setting);
        }
        return funtionTitle;
    }

    /**
     * 获取功能icon
     */
    public static int getFunctionIcon(String functionCode) {
        // Stays 0 for unknown or null codes. Android never assigns 0 as a resource id, so callers
        // can test for it before loading a drawable.
        int resourceId = 0x0;
        if ("name_card".equals(functionCode)) {
            resourceId = R.drawable.me_function_name_card_icon;
        } else if ("my_wallet".equals(functionCode)) {
            resourceId = R.drawable.me_function_my_wallet_icon;
        } else if ("my_column".equals(functionCode)) {
            resourceId = R.drawable.me_function_my_column_icon;
        } else if ("my_card".equals(functionCode)) {
            resourceId = R.drawable.me_function_my_card_icon;
        } else if ("my_department".equals(functionCode)) {
            resourceId = R.drawable.me_function_organize_icon;
        } else if ("my_imall".equals(functionCode)) {
            resourceId = R.drawable.me_function_imall_icon;
        } else if ("my_study".equals(functionCode)) {
            resourceId = R.drawable.me_function_course_icon;
        } else if ("ems_my_exam".equals(functionCode)) {
            resourceId = R.drawable.me_function_exam_icon;
        } else if ("my_harvest".equals(functionCode)) {
            resourceId = R.drawable.me_function_my_harvest_icon;
        } else if ("download_manager".equals(functionCode)) {
            resourceId = R.drawable.me_function_download_center_icon;
        } else if ("my_customize".equals(functionCode)) {
            resourceId = R.drawable.me_function_my_customize_icon;
        } else if ("invite_code".equals(functionCode)) {
            resourceId = R.drawable.me_function_invite_code_icon;
        } else if ("industry_code".equals(functionCode)) {
            resourceId = R.drawable.me_function_industry_code_icon;
        } else if ("welfare".equals(functionCode)) {
            resourceId = R.drawable.me_function_imall_icon;
        } else if ("sign_in".equals(functionCode)) {
            resourceId = R.drawable.me_function_my_customize_icon;
        } else if ("my_collection".equals(functionCode)) {
            resourceId = R.drawable.me_function_my_collection_icon;
        } else if ("app_setting".equals(functionCode)) {
            resourceId = R.drawable.me_function_setting_icon;
        }
        return resourceId;
    }

}
