package com.galmetra.android.kxtx.tam.domain;

/**
 * 微活动素材信息（应用广场中素材类应用所带）
 */
public class MaterialInfo {
}
