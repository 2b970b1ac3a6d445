/*
 * Five public string fields: state, ticketId, uid, and a message for each of state and uid.
 */
package com.syvatia.shop2.model.cn;

public class UseTicket {

    public String state;
    public String state_msg;
    public String ticketId;
    public String uid;
    public String uid_msg;

}
