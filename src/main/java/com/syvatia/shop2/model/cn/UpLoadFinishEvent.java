/*
 * Carries an int code, a url and an int tag set by its constructor, plus three static codes
 * numbered 1 to 3.
 */
package com.syvatia.shop2.model.cn;

public class UpLoadFinishEvent {
    public int code;
    public String url;
    public int tag;

    public UpLoadFinishEvent(int code, String url, int tag) {
        this.code = code;
        this.url = url;
        this.tag = tag;
    }

    public static int TAKE_PHOTO_OK = 1;
    public static int UPLOAD_FAIL = 2;
    public static int UPLOAD_SUCCESS = 3;

    @Override
    public String toString() {
        return "code = " + code + " url = " + url + " tag =" + tag;
    }


}
