/*
 * Holds a code, an accid, a name, an icon and a token at the top level, plus a nested Desc whose
 * Info repeats accid, name and token. isSuccess decides its result from the top-level accid and
 * token alone and writes a log line first. The nested Desc and Info values are only stored and
 * returned.
 */
package com.syvatia.shop2.model.cn;

import android.text.TextUtils;

import com.syvatia.shop2.utils.common.Logger;

public class UserInfoDto {

    private int code;

    private String accid;

    private String name;

    private String icon;

    private String token;

    private Desc desc;

    public int getCode() {
        return code;
    }

    public String getAccid() {
        return accid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getToken() {
        return token;
    }

    public Desc getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDesc(Desc desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "UserInfoDto{" +
                "code=" + code +
                ", accid='" + accid + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", token='" + token + '\'' +
                ", desc=" + desc +
                '}';
    }
    /**
     * Desc and Info are non-static inner classes, so each instance is tied to an enclosing
     * UserInfoDto.
     */
    public class Desc {

        private int code;
        private Info info;

        public int getCode() {
            return code;
        }

        public Info getInfo() {
            return info;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setInfo(Info info) {
            this.info = info;
        }
    }
    public class Info {
        private String accid;
        private String name;
        private String token;

        public String getAccid() {
            return accid;
        }

        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }



        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Returns true only when the top-level accid and token are both non-null and non-empty;
     * TextUtils.isEmpty treats null and "" alike, and code and desc are not consulted. Example:
     * accid "a1" with token null logs a1, the dashes and nothing after them, then returns false.
     */
    public  boolean isSuccess(){
        // the token itself is masked so it never reaches the log
        Logger.logError("dsdffdfdsfsfs", accid +"-------------"+ (TextUtils.isEmpty(token) ? "" : "***"));
        return !TextUtils.isEmpty(accid)&&!TextUtils.isEmpty(token);
    }
}
