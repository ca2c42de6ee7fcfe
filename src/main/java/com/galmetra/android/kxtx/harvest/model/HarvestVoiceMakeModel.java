/*
 * Uploads the local picture files and then the audio files referenced by a list of UserMakeRel
 * entries, puts the returned stored file ids back into that list, and then creates or updates the
 * work on the server; it also loads an existing work for editing. Both upload methods build the
 * same RxJava chain: picture upload, then audio upload, then the save or update call, with results
 * and errors sent to the presenter given to the constructor. The two flatMap steps fill a per-call
 * list, pictures at index 0 and audio at index 1, before HarvestUtil.getUserMakeRelList reads it.
 * Only the detail request is kept in a field, so detachModel can cancel it.
 */
package com.galmetra.android.kxtx.harvest.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.FileUploadResult;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.FileUploadUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.harvest.domain.UserMake;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.presenter.HarvestVoiceMakePresenter;
import com.galmetra.android.kxtx.harvest.util.HarvestUtil;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

public class HarvestVoiceMakeModel extends BaseMVPModel {

    /**
     * Receives every success and failure callback from the three request methods.
     */
    private HarvestVoiceMakePresenter mHarvestVoiceMakePresenter;

    // 获取作品详情的请求
    private Subscription mGetMakeSubscription;

    public HarvestVoiceMakeModel(HarvestVoiceMakePresenter harvestVoiceMakePresenter) {
        this.mHarvestVoiceMakePresenter = harvestVoiceMakePresenter;
    }

    /**
     * Runs the base detach first, then unsubscribes the detail request if it is still active, so a
     * late response is not delivered to the presenter after the screen has detached.
     */
    @Override
    protected void detachModel() {
        super.detachModel();

        // 取消获取作品详情请求
        if (mGetMakeSubscription != null && !mGetMakeSubscription.isUnsubscribed()) {
            mGetMakeSubscription.unsubscribe();
        }
    }

    /**
     * Creates a new work. Pictures must upload before audio starts, and the save call runs only
     * after both, so a failure at any stage skips the rest and goes straight to onError.
     */
    public void uploadPicsAudioAndSaveHarvestMake(final List<UserMakeRel> userMakeRels) {

        // 获取图片和声音文件路径列表
        List<Map<Integer, String>> pictureAndAudioPathMap = HarvestUtil.getPictureAndAudioPathMap(userMakeRels);

        // HarvestUtil.getPictureAndAudioPathMap must return at least two maps: pictures at index 0
        // and audio at index 1, each keyed by Integer. The stored ids are keyed the same way
        // through FileUploadResult.getOrder.
        final Map<Integer, String> picPathMap = pictureAndAudioPathMap.get(0);
        final Map<Integer, String> audioPathMap = pictureAndAudioPathMap.get(1);

        // 已更新Id的图片和声音路径
        final List<Map<Integer, String>> newPictureAndAudioPathMap = new ArrayList<>();

        // 上传图片，成功后上传声音
        Observable<List<FileUploadResult>> observable1 = FileUploadUtil.upLoadNormalGetFileResultListWithOrder(picPathMap);

        observable1.flatMap(new Func1<List<FileUploadResult>, Observable<List<FileUploadResult>>>() {
            @Override
            public Observable<List<FileUploadResult>> call(List<FileUploadResult> fileUploadResults) {

                // 更新图片Id
                Map<Integer, String> newImgFileIdMap = getStoredFileIdMap(fileUploadResults);
                // add(0, …) on the still-empty list puts the picture ids at index 0. This must
                // happen before the audio step, whose add(1, …) would throw
                // IndexOutOfBoundsException on an empty list.
                newPictureAndAudioPathMap.add(0, newImgFileIdMap);

                // Audio upload starts only after the picture upload has emitted, which keeps the
                // two uploads strictly in sequence.
                return FileUploadUtil.upLoadNormalAudioFileResultListWithOrder(audioPathMap);
            }
        }).flatMap(new Func1<List<FileUploadResult>, Observable<String>>() {
            @Override
            public Observable<String> call(List<FileUploadResult> fileUploadResultList) {

                // 更新声音Id
                Map<Integer, String> newAudioFileIdMap = getStoredFileIdMap(fileUploadResultList);
                // Index 1 is valid only because the picture step has already added index 0, giving
                // getUserMakeRelList the order [picture ids, audio ids].
                newPictureAndAudioPathMap.add(1, newAudioFileIdMap);

                // 更新图片和音频列表关系（文件Id）
                List<UserMakeRel> finalMakeRelList = HarvestUtil.getUserMakeRelList(userMakeRels, newPictureAndAudioPathMap);

                HarvestService service = ServiceManager.getService(HarvestService.class);
                Map<String, List<UserMakeRel>> map = new HashMap<>();
                // The request body is a single-key map, {"userMakeRels": list with stored file
                // ids}, sent with the type "IMAGE_SOUND".
                map.put("userMakeRels", finalMakeRelList);

                Observable<ResponseModel<String>> saveObservable = service.saveUserMake(
                        "IMAGE_SOUND", map);
                // applySchedulersAndHandleError turns Observable<ResponseModel<String>> into
                // Observable<String>, so the next stage receives the plain string from the
                // response.
                return saveObservable.compose(RxJavaUtil.applySchedulersAndHandleError());
            }
        }).compose(RxJavaUtil.applySchedulers()).subscribe(new Observer<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures from either upload or from the save call all arrive here and are
                // converted to AppErrorInfo for the presenter.
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mHarvestVoiceMakePresenter.saveHarvestMakeFailed(appErrorInfo);
            }

            @Override
            public void onNext(String shareId) {
                // The string taken from the save response is passed on as the share id.
                mHarvestVoiceMakePresenter.saveHarvestMakeSuccess(shareId);
            }
        });
    }

    /**
     * 获取图片或者声音的id，存入HashMap
     */
    private Map<Integer, String> getStoredFileIdMap(List<FileUploadResult> fileUploadResultList) {
        Map<Integer, String> storedIdMap = new HashMap<>();

        if (fileUploadResultList != null) {
            for (int i = 0; i < fileUploadResultList.size(); i++) {
                FileUploadResult fileUploadResult = fileUploadResultList.get(i);
                if (fileUploadResult != null) {
                    storedIdMap.put(fileUploadResult.getOrder(), fileUploadResult.getStoredFileId());
                }
            }
        }

        return storedIdMap;
    }

    /**
     * Runs the same picture-then-audio upload chain as the save method, despite the name, but
     * finishes with updateUserMake for an existing work and reports to the presenter's edit
     * callbacks.
     */
    public void uploadPicsAndEditHarvestMake(final List<UserMakeRel> userMakeRels, final String makeId,
                                             final String status) {

        // 获取图片和声音文件路径列表
        List<Map<Integer, String>> pictureAndAudioPathMap = HarvestUtil.getPictureAndAudioPathMap(userMakeRels);

        final Map<Integer, String> picPathMap = pictureAndAudioPathMap.get(0);
        final Map<Integer, String> audioPathMap = pictureAndAudioPathMap.get(1);

        // 已更新Id的图片和声音路径
        final List<Map<Integer, String>> newPictureAndAudioPathMap = new ArrayList<>();

        // 上传图片，成功后上传声音
        Observable<List<FileUploadResult>> observable1 = FileUploadUtil.upLoadNormalGetFileResultListWithOrder(picPathMap);

        observable1.flatMap(new Func1<List<FileUploadResult>, Observable<List<FileUploadResult>>>() {
            @Override
            public Observable<List<FileUploadResult>> call(List<FileUploadResult> fileUploadResults) {

                // 更新图片Id
                Map<Integer, String> newImgFileIdMap = getStoredFileIdMap(fileUploadResults);
                newPictureAndAudioPathMap.add(0, newImgFileIdMap);

                return FileUploadUtil.upLoadNormalAudioFileResultListWithOrder(audioPathMap);
            }
        }).flatMap(new Func1<List<FileUploadResult>, Observable<String>>() {
            @Override
            public Observable<String> call(List<FileUploadResult> fileUploadResultList) {

                // 更新声音Id
                Map<Integer, String> newAudioFileIdMap = getStoredFileIdMap(fileUploadResultList);
                newPictureAndAudioPathMap.add(1, newAudioFileIdMap);

                // 更新图片和音频列表关系（文件Id）
                List<UserMakeRel> finalMakeRelList = HarvestUtil.getUserMakeRelList(userMakeRels, newPictureAndAudioPathMap);

                HarvestService service = ServiceManager.getService(HarvestService.class);
                Map<String, List<UserMakeRel>> map = new HashMap<>();
                map.put("userMakeRels", finalMakeRelList);

                // The update carries makeId and status unchanged from the caller, along with the
                // same "IMAGE_SOUND" type and the same body map.
                Observable<ResponseModel<String>> saveObservable = service.updateUserMake(makeId,
                        "IMAGE_SOUND", status, map);
                return saveObservable.compose(RxJavaUtil.applySchedulersAndHandleError());
            }
        }).compose(RxJavaUtil.applySchedulers()).subscribe(new Observer<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mHarvestVoiceMakePresenter.editHarvestMakeFailed(appErrorInfo);
            }

            @Override
            public void onNext(String shareId) {
                mHarvestVoiceMakePresenter.editHarvestMakeSuccess(shareId);
            }
        });
    }

    /**
     * Keeps the subscription in mGetMakeSubscription so detachModel can cancel it. A second call
     * replaces the field, so only the newest request can be cancelled there.
     */
    public void getUserMakeInfo(String makeId) {
        HarvestService service = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<UserMake>> observable = service.getUserMakeById(makeId);

        mGetMakeSubscription = observable.compose(RxJavaUtil.<UserMake>applySchedulersAndHandleError())
                .subscribe(new Observer<UserMake>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mHarvestVoiceMakePresenter.getUserMakeInfoFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(UserMake userMake) {

                        // The sound file names are rewritten on the returned entries before the
                        // presenter sees the work. The list is changed in place and then set back
                        // on the same object.
                        userMake.setUserMakeRels(getVoiceUserMakeRelList(userMake.getUserMakeRels()));

                        mHarvestVoiceMakePresenter.getUserMakeInfoSuccess(userMake);
                    }
                });
    }

    /**
     * 获取语音列表（以时间戳加序号作为声音文件名）
     */
    private List<UserMakeRel> getVoiceUserMakeRelList(List<UserMakeRel> userMakeRels) {
        if (ListUtil.isNotEmptyList(userMakeRels)) {
            for (int i = 0; i < userMakeRels.size(); i++) {
                userMakeRels.get(i).setSoundFileName(DateUtil.getTimestamp() + i);
            }
        }

        return userMakeRels;
    }
}
