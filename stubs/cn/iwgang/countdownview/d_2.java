// Stand-in for the countdown view's display config (cn.iwgang CountdownView DynamicConfig, obfuscated name); c_2 is its builder.
package cn.iwgang.countdownview;

public class d_2 {
    final Boolean showDay;

    d_2(Boolean showDay) {
        this.showDay = showDay;
    }

    public static class c_2 {
        private Boolean showDay;

        /** Show the day field. */
        public c_2 a(Boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        /** Builds the config. */
        public d_2 a() {
            return new d_2(showDay);
        }
    }
}
