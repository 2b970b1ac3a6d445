/*
 * Holds a new-user int flag, a total ticket amount as text, and a list of nested tickets. Each
 * ticket has a type, a minutes value, ticket and condition amounts, and two booleans. Only those
 * two nested flags have setters, so per-ticket state is updated in place on the list elements.
 */
package com.syvatia.shop2.model.syvatiaBean.live;

import java.util.List;

public class LiveNewUserTicketBean {
    private int ifNewUser;
    private String ticketTotalMoney;
    private List<LiveWatchTicketBean> watchTicketList;

    public int getIfNewUser() {
        return ifNewUser;
    }

    public String getTicketTotalMoney() {
        return ticketTotalMoney;
    }

    /**
     * Returned by reference and may be null.
     */
    public List<LiveWatchTicketBean> getWatchTicketList() {
        return watchTicketList;
    }

    public static class LiveWatchTicketBean {
        private String type;
        private int minutes;
        private String ticketMoney;
        private String conditionMoney;
        /**
         * Both booleans start false and are set independently; nothing here stops receive and
         * endTime from both being true.
         */
        private boolean receive;
        private boolean endTime;

        public String getType() {
            return type;
        }

        public int getMinutes() {
            return minutes;
        }

        public String getTicketMoney() {
            return ticketMoney;
        }

        public String getConditionMoney() {
            return conditionMoney;
        }

        public boolean isReceive() {
            return receive;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }

        public boolean isEndTime() {
            return endTime;
        }

        public void setEndTime(boolean endTime) {
            this.endTime = endTime;
        }
    }
}
