/*
 * Plain holder pairing a user's display name with their id.
 */
package com.galmetra.android.kxtx.live.uilibs.util.emoji;

public class InputUser {
    public String userName;
    public String userId;
}
