/*
 * Carries an action code, one of the seven constants 1 to 7 declared here, plus an image URL and
 * an image path.
 */
package com.syvatia.shop2.event;

public class UserSettingAction {
    public static final int ACTION_UPDATA_USER_ICON = 1;
    public static final int USER_Personal = 2;
    public static final int USER_SETUP = 3;
    public static final int ACTION_UPDATA_USER_DES = 4;
    public static final int ACTION_UPDATA_USER_BG_IV = 5;
    public static final int ACTION_USER_BG_IV = 6;
    public static final int ACTION_USER_PASSWORD = 7;
    public int code;
    public String imageUrl;
    public String imagePaht;

    /**
     * Only code is set here. imageUrl and imagePaht start as null and must be assigned afterwards
     * when needed.
     */
    public UserSettingAction(int code) {
        this.code = code;
    }
}
