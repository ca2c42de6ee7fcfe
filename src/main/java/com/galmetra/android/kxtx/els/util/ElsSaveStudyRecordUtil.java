/*
 * Records local learning progress for course units and whole courses. The two playback methods
 * load or create a per-unit record and compute progress from the current position and duration.
 * They do not save a figure lower than the one already stored. They then persist the unit and
 * rebuild the course record from all unit records through totalCourseStudyRate. The time-based
 * method instead adds study time directly onto the course record. Whenever course progress reaches
 * 100, the course moves to the evaluation step and may receive the course score.
 */
package com.galmetra.android.kxtx.els.util;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;
import com.galmetra.android.kxtx.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfo;
import com.galmetra.android.kxtx.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.kxtx.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.kxtx.els.repository.ElsCourseStudyRecordLocalDataSource;
import com.galmetra.android.kxtx.els.repository.ElsScoStudyRecordLocalDataSource;
import com.galmetra.android.mc.num.RoundTool;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ElsSaveStudyRecordUtil {
    /**
     * Used both as the percentage scale factor and as the completion threshold for the two-screen
     * mode.
     */
    private static float studyRate100 = 100f;
    /**
     * Three-screen units count as complete once their progress reaches this percentage, not 100.
     */
    private static float studyCompleteRate = 80f;

    /**
     * 保存三分屏的学习记录
     * @param scoId
     * @param courseId
     * @param videoCurrentPosition
     * @param duration
     */
    public static void saveThreenScreenStudyRecord(String scoId, String courseId, int videoCurrentPosition, int duration) {
        // Negative positions are treated as 0, so the computed rate cannot drop below zero.
        videoCurrentPosition = videoCurrentPosition < 0 ? 0 : videoCurrentPosition;
        //根据scoId获取本地的scoStudyRecord，如果有，更新；没有则创建一个
        ElsScoStudyRecord localScoRecord = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(scoId);
        float thisStudyRate = 0f;
        float localStudyRate = 0f;
        if (null != localScoRecord) {
            // A completed unit keeps its completed flag, and only its resume position changes. The
            // position is reset to 0 when playback reached or passed the end.
            if (null != localScoRecord.getStudyComplete() && localScoRecord.getStudyComplete()) {
                //已经学完，只更新播放位置
                localScoRecord.setCurrentPosition(videoCurrentPosition >= duration ? 0 : videoCurrentPosition);
            } else {
                //传入的时长无效时，使用本地记录的时长
                int totalTime = 0;
                if (null != localScoRecord.getTotalTime()) {
                    totalTime = localScoRecord.getTotalTime();
                }
                // Falls back to the stored totalTime. If that is also missing or non-positive,
                // nothing is saved, because the rate would divide by zero.
                if (duration <= 0) {
                    duration = totalTime;
                }

                if (duration <= 0) {
                    return;
                }
                // Unlike localStudyRate, this value is not clamped. For example, position 850 of
                // 1000 gives 85.0.
                thisStudyRate = videoCurrentPosition * studyRate100 / duration;
                thisStudyRate = RoundTool.roundFloat(thisStudyRate, 2, BigDecimal.ROUND_HALF_UP);
                //获取已学的进度
                Integer lastTimeCurrentPosition = localScoRecord.getCurrentPosition();
                //获取本地存储的学习进度
                localStudyRate = ElsMobileUtil.getThreeScreenStudyRate(duration,
                        null != lastTimeCurrentPosition ? lastTimeCurrentPosition : 0);

                //如果上次的学习进度大于当前学习进度，则不更新数据库
                if (thisStudyRate < localStudyRate) {
                    return;
                }

                // With the 80 threshold, a rate of 85.0 marks the unit complete and resets its
                // resume position to 0. Below the threshold, the position is kept so playback can
                // resume there.
                if (thisStudyRate >= studyCompleteRate) {
                    localScoRecord.setStudyComplete(true);
                    localScoRecord.setCurrentPosition(0);
                    //更新scoStudyRecord，计算courseStudystudyRecord
                    totalCourseStudyRate(courseId);
                } else {
                    localScoRecord.setStudyComplete(false);
                    localScoRecord.setCurrentPosition(videoCurrentPosition);
                }
            }
        } else {
            // A first-time unit record takes the passed duration as its totalTime. Later calls
            // fall back to that value when their own duration is not positive.
            localScoRecord = new ElsScoStudyRecord();
            localScoRecord.setScoId(scoId);
            localScoRecord.setCourseId(courseId);
            localScoRecord.setUserId(MainApplication.getUserId_2());
            localScoRecord.setTotalTime(duration);
            // The new record is discarded without saving when the duration is not positive.
            if (duration <= 0) {
                return;
            }
            float studyRate = videoCurrentPosition * studyRate100 / duration;
            studyRate = RoundTool.roundFloat(studyRate, 2, BigDecimal.ROUND_HALF_UP);
            if (studyRate >= studyCompleteRate) {
                localScoRecord.setStudyComplete(true);
                localScoRecord.setCurrentPosition(0);
            } else {
                localScoRecord.setStudyComplete(false);
                localScoRecord.setCurrentPosition(videoCurrentPosition);
            }
        }

        // Course progress is recomputed after every unit save, so it counts this unit's new
        // completed flag.
        ElsScoStudyRecordLocalDataSource.saveElsScoStudyRecord(localScoRecord);
        totalCourseStudyRate(courseId);
    }

    /**
     * Follows the same flow as the three-screen method. It rates progress with
     * getTwoScreenStudyRate against the unit's minimum study time, and marks a unit complete only
     * at 100.
     */
    public static void saveTwoScreenVideoStudyRecord(String scoId, String courseId, int videoCurrentPosition, int duration) {
        ElsScoInfo elsScoInfo = ElsCourseLocalDataSource.getElsScoInfoById(scoId);
        Long minStudyTitme = elsScoInfo.getMinStudyTime();
        videoCurrentPosition = videoCurrentPosition < 0 ? 0 : videoCurrentPosition;
        //根据scoId获取本地的scoStudyRecord，如果有，更新；没有则创建一个
        ElsScoStudyRecord localScoRecord = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(scoId);
        float thisStudyRate = 0f;
        float localStudyRate = 0f;
        if (null != localScoRecord) {
            if (null != localScoRecord.getStudyComplete() && localScoRecord.getStudyComplete()) {
                //已经学完，只更新播放位置
                localScoRecord.setCurrentPosition(videoCurrentPosition >= duration ? 0 : videoCurrentPosition);
            } else {
                int totalTime = 0;
                if (null != localScoRecord.getTotalTime()) {
                    totalTime = localScoRecord.getTotalTime();
                }
                if (duration <= 0) {
                    duration = totalTime;
                }

                if (duration <= 0) {
                    return;
                }
                // Existing records also get their identifiers and totalTime overwritten, so a
                // positive duration from this call replaces the stored one.
                localScoRecord.setScoId(scoId);
                localScoRecord.setUserId(MainApplication.getUserId_2());
                localScoRecord.setCourseId(courseId);
                localScoRecord.setTotalTime(duration);

                //获取已学的进度
                Integer lastTimeCurrentPosition = localScoRecord.getCurrentPosition();
                //计算本次存储的学习进度
                thisStudyRate = ElsMobileUtil.getTwoScreenStudyRate(duration,
                        videoCurrentPosition, minStudyTitme);
                //获取本地存储的学习进度
                localStudyRate = ElsMobileUtil.getTwoScreenStudyRate(duration,
                        null != lastTimeCurrentPosition ? lastTimeCurrentPosition : 0, minStudyTitme);

                //如果上次的学习进度大于当前学习进度，则不更新数据库
                if (thisStudyRate < localStudyRate) {
                    return;
                }

                // Both rates are clamped at 100, so completion comes once the position reaches the
                // smaller of the minimum study time and the duration. For example, with a minimum
                // of 400 and a duration of 600, the unit completes at position 400.
                if (thisStudyRate >= studyRate100) {
                    localScoRecord.setStudyComplete(true);
                    localScoRecord.setCurrentPosition(0);
                    //更新scoStudyRecord，计算courseStudystudyRecord
                    totalCourseStudyRate(courseId);
                } else {
                    localScoRecord.setStudyComplete(false);
                    localScoRecord.setCurrentPosition(videoCurrentPosition);
                }
            }
        } else {
            localScoRecord = new ElsScoStudyRecord();
            localScoRecord.setScoId(scoId);
            localScoRecord.setUserId(MainApplication.getUserId_2());
            localScoRecord.setCourseId(courseId);
            localScoRecord.setTotalTime(duration);
            // As in the three-screen path, a new record with a non-positive duration is never
            // stored.
            if (duration <= 0) {
                return;
            }
            float studyRate = ElsMobileUtil.getTwoScreenStudyRate(duration,
                    videoCurrentPosition, minStudyTitme);

            if (studyRate >= studyRate100) {
                localScoRecord.setStudyComplete(true);
                localScoRecord.setCurrentPosition(0);
            } else {
                localScoRecord.setStudyComplete(false);
                localScoRecord.setCurrentPosition(videoCurrentPosition);
            }
        }

        ElsScoStudyRecordLocalDataSource.saveElsScoStudyRecord(localScoRecord);
        totalCourseStudyRate(courseId);
    }

    /**
     * 保存按学习时长计算进度的课程学习记录
     * @param courseId
     * @param miniStudyTime 本次学习时长
     */
    public static void saveOneScreenVideoStudyRecord(String courseId, long miniStudyTime) {
        // Works on the course-level record only; this mode keeps no per-unit records.
        ElsCourseStudyRecord scoStudyRecord = ElsCourseStudyRecordLocalDataSource.
                getElsCourseStudyRecordByCourseId(courseId);

        ElsCourseInfo elsCourseInfo = ElsCourseLocalDataSource.getElsCourseInfoById(courseId);
        // When this is null, getOneScreenStudyRate treats any study time as full progress.
        Double minStudyTime = elsCourseInfo.getMinStudyTime();

        if (null != scoStudyRecord) {
            //学习进度已经100%，则不更新数据库
            if (null != scoStudyRecord.getStudyRate() && scoStudyRecord.getStudyRate() >= studyRate100) {
                return;
            }
            // Study time accumulates across calls. A stored 60 plus 30 more gives 90, which is
            // then rated against the course minimum.
            long totalStudyTime;
            Long lastTotalStudyTimeObject = scoStudyRecord.getStudyTime();

            if (null != lastTotalStudyTimeObject) {
                totalStudyTime = lastTotalStudyTimeObject + miniStudyTime;
            } else {
                totalStudyTime = miniStudyTime;
            }

            float studyRate = ElsMobileUtil.getOneScreenStudyRate(totalStudyTime, minStudyTime);
            scoStudyRecord.setStudyRate(studyRate);
            scoStudyRecord.setStudyTime(totalStudyTime);
        } else {
            // The first record for a course starts its study time at this call's value.
            scoStudyRecord = new ElsCourseStudyRecord();
            scoStudyRecord.setCourseId(courseId);
            float studyRate = ElsMobileUtil.getOneScreenStudyRate(miniStudyTime, minStudyTime);
            scoStudyRecord.setStudyRate(studyRate);
            scoStudyRecord.setUserId(MainApplication.getUserId_2());
            scoStudyRecord.setStudyTime(miniStudyTime);
        }

        // The last-study timestamp is set on every save, for both new and existing records.
        scoStudyRecord.setLastStudyTime(new Date().getTime());
        // The course minimum is copied onto the record as a float, or as null when the course has
        // none.
        scoStudyRecord.setMinStudyTime(null != minStudyTime ? minStudyTime.floatValue() : null);

        //计算分数
        if (scoStudyRecord.getStudyRate() >= 100f) {
            // The score is copied only when the course awards it at the study step. The step moves
            // to COURSE_EVALUATE in either case.
            if ("COURSE_COURSE_STUDY".equals(elsCourseInfo.getStepToGetScore())) {
                scoStudyRecord.setScore(elsCourseInfo.getScore());
            }
            scoStudyRecord.setCurrentStep("COURSE_EVALUATE");
        }
        ElsCourseStudyRecordLocalDataSource.saveElsCourseStudyRecord(scoStudyRecord);
    }

    /**
     * Online packages are tracked the same way, by accumulated study time on the course record.
     */
    public static void saveOnlinePackageVideoStudyRecord(String courseId, long currentStudyTime) {
        saveOneScreenVideoStudyRecord(courseId, currentStudyTime);
    }

    /**
     * 更新课程的学习进度
     * @param courseId
     */
    private static void totalCourseStudyRate(String courseId) {
        // finishSco is a float so that the division below is not integer division.
        float finishSco = 0f;
        float studyRate = 0f;
        List<ElsScoStudyRecord> scoStudyRecordList = ElsScoStudyRecordLocalDataSource.
                getElsScoStudyRecordsByCourseId(courseId);
        List<ElsScoInfo> scoList = ElsCourseLocalDataSource.getScoListByCourseId(courseId);

        // Only records whose completed flag is true are counted; a null flag counts as not
        // complete.
        if (null != scoStudyRecordList && scoStudyRecordList.size() > 0) {
            for (ElsScoStudyRecord record :
                    scoStudyRecordList) {
                if (null != record.getStudyComplete() && record.getStudyComplete()) {
                    finishSco++;
                }
            }
        }
        int scoTotalCount = 0;
        // The divisor is the course's unit list size. If that list is empty, it falls back to the
        // number of unit records, and finally to 1, so an empty course yields 0 instead of
        // dividing by zero.
        if (null != scoList && scoList.size() >= 1) {
            scoTotalCount = scoList.size();
        } else if(null != scoStudyRecordList) {
            scoTotalCount = scoStudyRecordList.size();
        }
        if (scoTotalCount == 0) {
            scoTotalCount = 1;
        }
        // For example, 3 completed units out of 4 gives 75.0. This rate is not rounded.
        studyRate = (finishSco / scoTotalCount) * 100f;

        // The stored course record is updated, so its other fields (studyTime, courseName...) stay.
        ElsCourseStudyRecord scoStudyRecord = ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId(courseId);
        // A missing course record is created fresh. The course id, user id, rate and timestamp are
        // set on both paths.
        if (scoStudyRecord == null) {
            scoStudyRecord = new ElsCourseStudyRecord();
        }
        scoStudyRecord.setCourseId(courseId);
        scoStudyRecord.setUserId(MainApplication.getUserId_2());
        scoStudyRecord.setStudyRate(studyRate);
        scoStudyRecord.setLastStudyTime(new Date().getTime());

        // Completion is handled as in saveOneScreenVideoStudyRecord: the score is set only for
        // COURSE_COURSE_STUDY, then the step moves to COURSE_EVALUATE.
        if (studyRate >= 100f) {
            //得分环节为课程学习时，记录课程分数
            ElsCourseInfo elsCourseInfo = ElsCourseLocalDataSource.getElsCourseInfoById(courseId);
            if ("COURSE_COURSE_STUDY".equals(elsCourseInfo.getStepToGetScore())) {
                scoStudyRecord.setScore(elsCourseInfo.getScore());
            }
            scoStudyRecord.setCurrentStep("COURSE_EVALUATE");
        }

        ElsCourseStudyRecordLocalDataSource.saveElsCourseStudyRecord(scoStudyRecord);
    }
}
