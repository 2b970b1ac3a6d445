package com.syvatia.shop2.model.cn;

public class BankCardsBean {
    public String cardId;
    public String accNo;//银行卡号
    public String cardType;//2借记卡/贷记卡
    public String lastNo;//银行卡后4位数字
    public String bankName;//银行名称
    public String payLogoUrl;//图片
    /**
     * A string flag, not a boolean, so compare its text.
     */
    public String businessAllowed;//是否支付
}
