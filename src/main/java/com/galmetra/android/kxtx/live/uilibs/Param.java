package com.galmetra.android.kxtx.live.uilibs;

import java.io.Serializable;

/**
 * description : 进入直播，观看直播的设置
 */

public class Param implements Serializable {
    /**
     * 活动id
     */
    public String activityId;
    /**
     * 活动名称
     */
    public String liveTitle;
    /**
     * 活动简介
     */
    public String summary;
    /**
     * 广播id
     */
    public String broId = "";
    /**
     * 广播token
     */
    public String broToken = "";
    /**
     * 设置摄像头采集质量
     */
    public int pixel_type = 1;
    /**
     * 视频码率  kbps
     */
    public int videoBitrate = 500;
    /**
     * 视频帧率
     */
    public int videoFrameRate = 20;
    /**
     * 观看编号
     */
    public String watchId = "";
    /**
     * 观看 密钥
     */
    public String key = "";
    /**
     * 观看流缓存数据时长,单位秒,默认2s
     */
    public int bufferSecond = 2;
    /**
     * 观看id,全息系统中用户唯一标识
     */
    public String userVhallId = "";
    /**
     * 注册用户自定义id
     */
    public String userCustomId = "";
    /**
     * 注册用户昵称
     */
    public String userName = "";
    /**
     * 注册用户头像
     */
    public String userAvatar = "";
    /**
     * 企业代码
     */
    public String corpCode = "";
    /**
     * 观看的横竖屏
     */
    public int screenOri;
    /**
     * 观看类型
     */
    public int watch_type;
    /**
     * 直播类型
     */
    public String liveType;
}
