package com.easemob.bottomnavigation;

public final class R {

    private R() {}

    public static final class string {

        public static final int bottom_nav_chat = 0x7f1002ba;

        public static final int bottom_nav_leavemessages = 0x7f1002bb;

        public static final int bottom_nav_setting = 0x7f1002bc;

        public static final int bottom_nav_shop = 0x7f1002bd;

        private string() {}
    }

    public static final class layout {

        /**  底部tabbar 控件
         */
        public static final int bottom_navigation;

        static {
            bottom_navigation = 0x7f0c0216;
        }

        private layout() {}
    }

    public static final class id {

        public static final int rb1;

        public static final int rb2;

        public static final int rb3;

        public static final int rb4;

        static {
            rb1 = 0x7f0910c6;
            rb2 = 0x7f0910c7;
            rb3 = 0x7f0910c8;
            rb4 = 0x7f0910c9;
        }

        private id() {}
    }

    public static final class drawable {

        public static final int bottom_nav_chat_selector = 0x7f0801da;

        public static final int bottom_nav_setting_selector = 0x7f0801db;

        public static final int bottom_nav_shop_selector = 0x7f0801dc;

        public static final int bottom_nav_text_color_selector = 0x7f0801dd;

        public static final int bottom_nav_ticket_selector = 0x7f0801de;

        /** 消息tab正常态
         */
        public static final int em_nav_chat_normal = 0x7f080355;

        /** 消息tab选中态
         */
        public static final int em_nav_chat_select = 0x7f080356;

        /** 设置tab正常态
         */
        public static final int em_nav_setting_normal = 0x7f080357;

        /** 设置tab选中态
         */
        public static final int em_nav_setting_select = 0x7f080358;

        /** 商店tab正常态
         */
        public static final int em_nav_shop_normal = 0x7f080359;

        /** 商店tab选中态
         */
        public static final int em_nav_shop_select = 0x7f08035a;

        /** 工单图标正常状态
         */
        public static final int em_nav_ticket_normal = 0x7f08035b;

        /** 工单图标选中状态
         */
        public static final int em_nav_ticket_select = 0x7f08035c;

        private drawable() {}
    }

}
