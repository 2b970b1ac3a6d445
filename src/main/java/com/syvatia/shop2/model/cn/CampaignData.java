/*
 * Holds an int can_cancel_platformTicket and a list of Campaign_Act_lb entries.
 */
package com.syvatia.shop2.model.cn;

import java.util.List;

public class CampaignData{
    public int can_cancel_platformTicket;
    public List<Campaign_Act_lb> ticketAppList;
}
