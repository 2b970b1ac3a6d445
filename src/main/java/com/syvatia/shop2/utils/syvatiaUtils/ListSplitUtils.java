/*
 * Splits a list into consecutive groups of count elements, keeping the source order. The last
 * group holds whatever remains.
 */
package com.syvatia.shop2.utils.syvatiaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将一个list按每组count个元素拆分成多个list,主要通过偏移量来实现的
 */
public class ListSplitUtils {

    /**
     * 将一个list按每组count个元素拆分成多个list
     *
     * @param source 原list
     * @param count  每组元素个数
     */
    public static <T> List<List<T>> split(List<T> source, int count) {
        // A null source or a count below 1 gives null, not an empty list.
        if (source == null || count < 1) {
            return null;
        }
        List<List<T>> result = new ArrayList<List<T>>();
        int size = source.size();
        int groupCount;
        // Ceiling division. Size 7 with count 3 gives 7/3 + 1 = 3 groups of 3, 3 and 1. An empty
        // source gives 0 groups and an empty result.
        if (size % count == 0)   //(先计算出组数)
        {
            groupCount = size / count;
        } else {
            groupCount = size / count + 1;
        }
        // Prints the group count to standard output on every call.
        System.out.println("split count = " + groupCount);
        for (int i = 0; i < groupCount; i++) {
            List<T> value = new ArrayList<T>();     //(按顺序每组放入最多count个元素)
            int index = i * count;
            for (int j = 0; j < count; j++) {
                // This guard only stops the loop in the last, partial group, where index reaches
                // size before count elements are added.
                if (index < size) {
                    value.add(source.get(index++));
                }
            }
            result.add(value);
        }
        return result;
    }
}
