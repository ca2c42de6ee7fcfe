/*
 * Holds the constants of the column feature: string keys for a column's id, name, introduction,
 * corp code, portrait, focus state and admin flag, an ENTER_FROM key with three origin labels as
 * its values, and three int codes.
 */
package com.galmetra.android.kxtx.column.constants;

public class ColumnConstants {
    public static final String COLUMN_ID = "column_id";
    public static final String COLUMN_NAME = "column_name";
    public static final String COLUMN_INTRODUCTION = "column_introduction";
    public static final String COLUMN_CORPCODE = "column_corpcode";
    public static final String COLUMN_PORTRAIT = "column_portrait";

    public static final String COLUMN_FOCUS_STATE = "column_focus_state";
    public static final String IS_COLUMN_ADMIN = "is_column_admin";

    /**
     * The three int codes (330, 300, 400) differ from one another, so a receiver comparing codes
     * can tell them apart; keep any new code distinct too.
     */
    public static final int HOME_UPDATE_FOCUS_STATE_CODE = 330;

    public static final String ENTER_FROM = "enter_from";
    public static final String ME_MAIN = "MeMain";
    public static final String SOCIETY_MAIN = "societyMain";
    public static final String SOCIETY_HOT = "societyHot";

    public static final int UPDATE_FOCUS_STATE_CODE = 300;

    public static final int SOCIETY_HOT_BACK_CODE = 400;
}
