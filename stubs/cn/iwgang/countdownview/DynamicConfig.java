// Stand-in for the countdown view's display config (cn.iwgang CountdownView DynamicConfig); Builder makes it.
package cn.iwgang.countdownview;

public class DynamicConfig {
    final Boolean showDay;

    DynamicConfig(Boolean showDay) {
        this.showDay = showDay;
    }

    public static class Builder {
        private Boolean showDay;

        /** Show the day field. */
        public Builder setShowDay(Boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        /** Builds the config. */
        public DynamicConfig build() {
            return new DynamicConfig(showDay);
        }
    }
}
