/*
 * Static helpers that format timestamps, counts, money, image URLs, file extensions, JSON and MD5
 * hex digests, and parse date strings back to milliseconds. Each call creates its own
 * SimpleDateFormat, DecimalFormat or Gson, so no state is shared between calls. Many public
 * methods are one-line aliases that forward unchanged to a core method.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import com.google.gson.Gson;
import com.syvatia.shop2.service.cn.ImageLoaderApplication;
import com.syvatia.shop2.utils.common.AppConstants;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @功能描述: 格式化工具类
 */

public class FormatUtils {

    /**
     * 格式化日期
     *
     * @param date
     * @param format
     * @return
     */
    public static String formatDate(long date, String format) {
        // Locale.CHINA fixes locale-dependent month and day names; the time zone is the device
        // default.
        SimpleDateFormat s = new SimpleDateFormat(format, Locale.CHINA);
        return s.format(date);
    }

    /**
     * 格式化日期
     *
     * @param date
     * @param format
     * @return
     */
    public static String formatDateDefault(long date, String format) {
        // Same as formatDate but uses the device's default locale.
        SimpleDateFormat s = new SimpleDateFormat(format);
        return s.format(date);
    }

    /**
     * 获取文件扩展名
     *
     * @param path
     * @return
     */
    public static String getFileExtension(final String path) {
        if (isBlank(path)) {
            return "";
        } else {
            int extPos = path.lastIndexOf(".");
            // Text after the last dot, lowercased: "a/Pic.JPG" gives "jpg", and no dot gives "".
            return extPos == -1 ? "" : path.substring(extPos + 1).toLowerCase();
        }
    }

    public static boolean isBlank(final String s) {
        // The literal string "null" also counts as blank, and only space, tab, CR and LF count as
        // whitespace.
        if (s == null || "".equals(s) || "null".equals(s)) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 时间戳转化
     *
     * @param publishTime
     * @return
     */
    public static long parseTime(String publishTime, String format) {
        // Stays 0 when parsing throws, so 0 also stands for an unparsable string.
        long result = 0;
        SimpleDateFormat sd = new SimpleDateFormat(format, Locale.CHINA);
        Date date = null;
        try {
            date = sd.parse(publishTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            result = date.getTime();
        }
        return result;
    }

    /**
     * 变换headPic
     *
     * @param finUrl
     * @return
     */
    public static String getFullUrl(String finUrl) {
        String result = "";

        // Blank input gives "". http(s) URLs, file URIs and paths under external storage are
        // returned as is; anything else is prefixed, so "/img/a.png" becomes baseUrl +
        // "/img/a.png".
        if (isBlank(finUrl)) {
            return result;
        } else if (finUrl.startsWith("http")) {
            return finUrl;
        } else if (finUrl.startsWith("file:///")) {
            return finUrl;
        } else if (finUrl.startsWith(ImageLoaderApplication.externalStoragePath)) {
            return finUrl;
        } else {
            return AppConstants.baseUrl + finUrl;
        }
    }

    /**
     * 格式化Badge数量
     *
     * @param count
     * @return
     */
    public static String formatBadgeCount(int count) {
        // Caps the display at "99+", so 100 or more shows "99+" and 99 shows "99".
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /**
     * 获取当前时间
     *
     * @param format
     * @return
     */
    public static String formatCurrentTime(String format) {
        SimpleDateFormat s = new SimpleDateFormat(format);
        return s.format(System.currentTimeMillis());
    }


    /**
     * 汉字转换计数
     *
     * @param count
     * @return
     */
    public static String formatChineseCount(int count) {
        String result = "";
        if (count > 9999) {
            // Above 9999 the count is divided by 10000 and shown with one decimal: 12345 gives
            // 1.2345, formatted "1.2" plus the suffix.
            result = formatDecimal(count * 1.0f / 10000, "0.0") + "万";
        } else {
            result = String.valueOf(count);
        }
        return result;
    }

    /**
     * DecimalFormat rounds half-even by default.
     */
    public static String formatDecimal(float count, String format) {
        DecimalFormat df = new DecimalFormat(format);

        return df.format(count);
    }

    /**
     * 格式化W数
     *
     * @param count
     * @return
     */
    public static String formatCountW(long count) {
        String result = "";
        if (count > 9999) {
            result = formatDecimal(count * 1.0f / 10000, "0.0") + "W";
        } else {
            result = String.valueOf(count);
        }
        return result;
    }

    public static String format(Map<String, String> params) {
        return toJson(params);
    }

    public static String formatCount(long count) { return formatCountW(count); }

    /**
     * Resolves to the int overload of formatCountW.
     */
    public static String format(int count) { return formatCountW(count); }

    /**
     * Resolves to the float overload, which shows two decimals for small values.
     */
    public static String format(float count) { return formatCountW(count); }

    public static long toMillis(String time, String format) { return parseTime(time, format); }

    public static long dateToMillis(String time, String format) { return parseTime(time, format); }

    public static long parseMillis(String time, String format) { return parseTime(time, format); }

    public static String formatImageUrl(String url) { return getFullUrl(url); }

    public static String getExtension(String path) { return getFileExtension(path); }

    public static String hashBytes(byte[] data, int format) { return md5(data, format); }

    public static String toHashString(byte[] data, int format) { return md5(data, format); }

    public static long parseDateToMillis(String time, String format) { return parseTime(time, format); }

    public static String formatTime(long date, String format) { return formatDate(date, format); }

    public static String formatTime(long time) { return formatRelativeTime(time); }

    public static String formatMoney(float money, String format) { return formatDecimal(money, format); }

    public static String formatParams(Map<String, ?> params) { return toJson(params); }

    /**
     * Returns "" if serialization throws.
     */
    public static String toJson(Object obj) {
        String jsonStr = "";
        try {
            Gson gson = new Gson();
            jsonStr = gson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonStr;
    }

    /**
     * MD5摘要
     *
     * @param data   待处理数据
     * @param format 长度选定
     * @return 摘要字符串
     */
    public static String md5(byte[] data, int format) {

        // Stays null if the digest throws.
        String md5 = null;

        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(data);
            byte[] md = mdInst.digest();
            StringBuffer sb = new StringBuffer();
            for (byte b : md) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            // Only 32 returns the full string; any other value returns characters 8 to 23, the
            // 16-character middle.
            if (format == 32) {
                md5 = sb.toString();
            } else {
                md5 = sb.substring(8, 24);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return md5;
    }

    public static String padNumber(int length, int number) {
        // Zero-pads to at least `length` digits: padNumber(3, 7) gives "007", while wider numbers
        // are not cut.
        return String.format("%0" + length + "d", number);

    }

    /**
     * 格式化W数
     *
     * @param count
     * @return
     */
    public static String formatCountW(int count) {
        String result = "";
        if (count > 9999) {
            result = formatDecimal(count * 1.0f / 10000, "0.0") + "W";
        } else {
            result = String.valueOf(count);
        }
        return result;
    }

    /**
     * 格式化W数
     *
     * @param count
     * @return
     */
    public static String formatCountW(float count) {
        String result = "";
        if (count > 9999) {
            result = formatDecimal(count * 1.0f / 10000, "0.0") + "W";
        } else {
            // Below the threshold, two decimals are kept: 12.5f gives "12.50".
            result = formatDecimal(count, "0.00");
        }
        return result;
    }

    /**
     * 获取货币符号
     *
     * @return
     */
    public static String getCurrencySymbol() {
        return "¥";
    }

    /**
     * Compares calendar dates in the default time zone. Today, tomorrow and the day after get a
     * fixed label plus "HH:mm", and any other date, past ones included, is shown as "MM.dd HH:mm".
     */
    public static String formatRelativeTime(long time) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            String allSDF = sdf.format(time);
            Calendar calendar = Calendar.getInstance();
            //today
            if (allSDF.equals(sdf.format(new Date()))) {
                return "今天" + sdf2.format(new Date(time));
            } else {
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, 1);//date为1之后加1天，-1就是之前减一天
                String nextDay = sdf.format(calendar.getTime());
                // A second add moves from tomorrow to the day after.
                calendar.add(Calendar.DATE, 1);
                String nextNextDay = sdf.format(calendar.getTime());

                if (allSDF.equals(nextDay)) {
                    return "明天" + sdf2.format(new Date(time));
                }

                if (allSDF.equals(nextNextDay)) {
                    return "后天" + sdf2.format(new Date(time));
                }

                return new SimpleDateFormat("MM.dd HH:mm").format(time);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns "" if formatting throws.
        return "";
    }
}
