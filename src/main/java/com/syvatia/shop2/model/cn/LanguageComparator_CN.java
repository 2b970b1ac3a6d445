/*
 * Orders strings for Chinese sorting by walking both a char at a time: uppercase ASCII letters go
 * before all other characters, differing characters are compared by their first pinyin reading,
 * chars without pinyin fall back to code order, and a shared prefix is settled by length.
 */
package com.syvatia.shop2.model.cn;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/** 按中文排序的比较器 */
public class LanguageComparator_CN implements Comparator<String> {
    /** 获得汉字的拼音 */
    private String pinyin(char c) {
        // PinyinHelper returns null for a char with no pinyin; when a character has several
        // readings, only the first is used.
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyins == null) return null;
        return pinyins[0];
    }

    @Override public int compare(String o1, String o2) {
        for (int i = 0; i < o1.length() && i < o2.length(); i++) {
            int c1 = o1.charAt(i);
            int c2 = o2.charAt(i);
            // Example: 'a' against 'B' turns c1 into 128, which has no pinyin, so the result is
            // 128-66 = 62 and 'B' sorts first.
            if ((c1 < 'A' || c1 > 'Z') && c2 >= 'A' && c2 <= 'Z') c1 = '\u0080'; // 如果不是大写字母就用一个比字母大的数字代表，
            if ((c2 < 'A' || c2 > 'Z') && c1 >= 'A' && c1 <= 'Z') c2 = '\u0080'; // 这样，就把其它字符统一排到字母后面去了
            if (Character.isSupplementaryCodePoint(c1)
                || Character.isSupplementaryCodePoint(c2)) { // 字符的编码超出char范围
                i++; // 跳过下一个字符
            }
            if (c1 != c2) {
                if (Character.isSupplementaryCodePoint(c1)
                    || Character.isSupplementaryCodePoint(c2)) {  // 字符的编码超出char范围
                    return c1 - c2;
                }
                String s1 = pinyin((char) c1);
                String s2 = pinyin((char) c2);
                // If both pinyins are equal, as for two homophones, neither branch returns and the
                // loop moves on to the next position.
                if (s1 == null || s2 == null) { // 没有拼音的话按编码比较
                    return c1 - c2;
                } else if (!s1.equals(s2)) {  // 都是汉字情况下
                    return s1.compareTo(s2); // 按拼音比较
                }
            }
        }
        // Reached when no position decided the order: "张" against "张三" gives 1-2 = -1, so the
        // shorter string sorts first.
        return o1.length() - o2.length();
    }
}
