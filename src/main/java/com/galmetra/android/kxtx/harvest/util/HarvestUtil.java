/*
 * Static helpers that link a list of UserMakeRel items to a two-step upload flow. The path helpers
 * collect the local file paths that still need uploading, keyed by each item's index in the list.
 * The getUserMakeRelList overloads take maps keyed by those same indices, now holding returned
 * store ids, and write the ids back into the items. Because of that, the list must keep the same
 * order and size between the two calls. formatTime converts a millisecond duration into a
 * clock-style string.
 */
package com.galmetra.android.kxtx.harvest.util;

import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HarvestUtil {

    /**
     * 取出收获关系列表中的图片地址放入一个list中
     */
    public static List<String> getPictureUrlList(List<UserMakeRel> makeRelsList) {
        // Produces one entry per item, in list order, so position i in the result matches item i.
        // A null or empty input gives an empty list.
        List<String> pictureUrlList = new ArrayList<>();
        if (ListUtil.isNotEmptyList(makeRelsList)) {
            for (int i = 0; i < makeRelsList.size(); i++) {
                pictureUrlList.add(makeRelsList.get(i).getFileUrl());
            }
        }
        return pictureUrlList;
    }

    /**
     * 把需要上传图片及其位置放入map中方便已经上传的可以过滤掉
     */
    public static Map<Integer, String> getPicturePathMap(List<UserMakeRel> makeRelsList) {
        Map<Integer, String> pictureUrlMap = new HashMap<>();
        if (ListUtil.isNotEmptyList(makeRelsList)) {
            for (int i = 0; i < makeRelsList.size(); i++) {
                String filePath = makeRelsList.get(i).getFileUrl();
                // A path containing "http" counts as already uploaded and is skipped. The key is
                // the original index, so a list holding a local path, a remote path and another
                // local path gives keys 0 and 2.
                if (!filePath.contains("http")) {
                    pictureUrlMap.put(i, filePath);
                }
            }
        }
        return pictureUrlMap;
    }

    /**
     * 把图片和音频文件路径放入一个集合中并筛选掉已经上传过的文件
     */
    public static List<Map<Integer, String>> getPictureAndAudioPathMap(List<UserMakeRel> makeRelsList) {
        List<Map<Integer, String>> pictureAndAudioPathMapList = new ArrayList<>();
        Map<Integer, String> pictureUrlMap = new HashMap<>();
        Map<Integer, String> audioUrlMap = new HashMap<>();
        if (ListUtil.isNotEmptyList(makeRelsList)) {
            for (int i = 0; i < makeRelsList.size(); i++) {
                UserMakeRel userMakeRel = makeRelsList.get(i);
                String filePath = userMakeRel.getFileUrl();
                // Image and audio paths are filtered separately, so one index can appear in only
                // one of the two maps.
                if (!filePath.contains("http")) {
                    pictureUrlMap.put(i, filePath);
                }
                String audioPath = userMakeRel.getSoundFileUrl();
                if (!audioPath.contains("http")) {
                    audioUrlMap.put(i, audioPath);
                }
            }
        }
        // The result always holds exactly two maps, images at 0 and audio at 1, even for empty
        // input. The list overload of getUserMakeRelList reads them back by these positions.
        pictureAndAudioPathMapList.add(0, pictureUrlMap);
        pictureAndAudioPathMapList.add(1, audioUrlMap);
        return pictureAndAudioPathMapList;
    }


    /**
     * 把输入的文字集合取出放入一个list中
     */
    public static List<String> getContentList(List<UserMakeRel> makeRelsList) {
        List<String> contentList = new ArrayList<>();
        if (ListUtil.isNotEmptyList(makeRelsList)) {
            for (int i = 0; i < makeRelsList.size(); i++) {
                // Text is copied as is, one per item, so indices line up with the other helpers.
                contentList.add(makeRelsList.get(i).getContent());
            }
        }
        return contentList;
    }

    /**
     * 把上传返回后的storeFileId存入UserMakeRelList中
     */
    public static List<UserMakeRel> getUserMakeRelList(List<UserMakeRel> userMakeRelsList, Map<Integer, String> newStoredIdMap) {
        // Keys must be valid indices into userMakeRelsList; an index past the end throws
        // IndexOutOfBoundsException. The items are changed in place, and the same list is
        // returned.
        if (!newStoredIdMap.isEmpty()) {
            for (Map.Entry<Integer, String> entry : newStoredIdMap.entrySet()) {
                int index = entry.getKey();
                userMakeRelsList.get(index).setStoreFileId(entry.getValue());
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
        }
        return userMakeRelsList;
    }

    /**
     * 把图片和音频返回后的storeFileId放到UserMakeRelList中
     */
    public static List<UserMakeRel> getUserMakeRelList(List<UserMakeRel> userMakeRelsList, List<Map<Integer, String>> newStoredIdMapList) {
        // Needs both maps, images first and then audio. With fewer than two, nothing is written
        // and the list comes back unchanged.
        if (ListUtil.isNotEmptyList(newStoredIdMapList) && newStoredIdMapList.size() > 1) {
            Map<Integer, String> imageStoredIdMap = newStoredIdMapList.get(0);
            Map<Integer, String> audioStoredIdMap = newStoredIdMapList.get(1);
            if (!imageStoredIdMap.isEmpty()) {
                for (Map.Entry<Integer, String> entry : imageStoredIdMap.entrySet()) {
                    int index = entry.getKey();
                    userMakeRelsList.get(index).setStoreFileId(entry.getValue());
                    System.out.println("img Key = " + entry.getKey() + ", Value = " + entry.getValue());
                }
            }
            if (!audioStoredIdMap.isEmpty()) {
                for (Map.Entry<Integer, String> entry : audioStoredIdMap.entrySet()) {
                    int index = entry.getKey();
                    // Audio ids go to soundStoreFileId, while image ids above go to storeFileId,
                    // so swapping the two maps would store each id in the wrong field.
                    userMakeRelsList.get(index).setSoundStoreFileId(entry.getValue());
                    System.out.println("audio Key = " + entry.getKey() + ", Value = " + entry.getValue());
                }
            }
        }
        return userMakeRelsList;
    }


    /**
     * 把毫秒数转化为 mm:ss 或 hh:mm:ss 格式
     */
    public static String formatTime(int millisecond) {
        String formatTime;
        // Integer division drops the leftover milliseconds. For 3,725,000 ms: second = 3725,
        // allSecond = 5, allMinute = 62 % 60 = 2, allHour = 1, which gives "01:02:05".
        int second = millisecond / 1000;
        int allSecond = second % 60;
        int allMinute = second / 60 % 60;
        int allHour = second / 3600;
        // Below one hour the hours part is left out, so 65,000 ms gives "01:05". Hours are not
        // wrapped, so they can exceed two digits.
        if (allHour > 0) {
            formatTime = String.format("%02d:%02d:%02d", allHour, allMinute, allSecond);
        } else {
            formatTime = String.format("%02d:%02d", allMinute, allSecond);
        }
        return formatTime;
    }

}
