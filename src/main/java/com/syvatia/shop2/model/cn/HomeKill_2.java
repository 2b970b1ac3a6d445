/*
 * Pairs a list of TimeSell entries with one NewHomeSkill record in two public fields.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

/**
 * 特价 精品 特卖
 */

public class HomeKill_2 {
    public List<TimeSell> resultList;
    public NewHomeSkill appActivityInfo;
}
