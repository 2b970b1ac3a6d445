/*
 * Represents a wallet with its balance, expense and income totals and a list of entries, each
 * entry holding its own amount and running balance. Both the wallet and its entries implement
 * Serializable. A whole wallet, list included, can therefore be written with Java serialization,
 * provided the list object stored in itemsVo is itself serializable.
 */
package com.syvatia.shop2.model.cn;

import java.io.Serializable;
import java.util.List;

public class Moneybag implements Serializable {

    public String id;
    public String userId;
    public String payPassword;
    public double money;
    public double expMoney;                    //支出
    public double incomeMoney;                 //收入
    public String updateTime;
    public String createTime;
    public List<Item> itemsVo;

    public String tips;
    public String display;

    /**
     * Must stay Serializable; otherwise serializing a Moneybag whose itemsVo holds entries fails
     * with NotSerializableException.
     */
    public static class Item implements Serializable {
        public String id;
        public String walletId;
        public double money;
        public double currentMoney;         //当前余额
        public int incomeType;
        public String incomeTypeStr;
        public int incomePaymethod;
        public int expType;
        public String expTypeStr;
        public int expPaymethod;
        public int status;
        public String createTime;
        public String payId;
        public String walletItemId;
        public int incexpType;
        public String payInstId;
    }
}
