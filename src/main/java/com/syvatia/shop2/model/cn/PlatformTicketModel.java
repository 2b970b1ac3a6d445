package com.syvatia.shop2.model.cn;

/**
 * 三包模型
 */
public class PlatformTicketModel extends BaseModel {

    /**
     * 可以取消三包   1   不可取消  0
     */
    public int can_cancel_platformTicket;
    /**
     * 用户是否选择了三包 1   没有选择  0
     */
    public int is_user_platformTicket;
}
