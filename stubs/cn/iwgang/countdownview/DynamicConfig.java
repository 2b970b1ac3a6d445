// Stand-in for the countdown view's display config (cn.iwgang CountdownView DynamicConfig).
package cn.iwgang.countdownview;

public class DynamicConfig extends d_2 {

    DynamicConfig(Boolean showDay) {
        super(showDay);
    }

    public static class Builder {
        private Boolean showDay;

        public Builder setShowDay(Boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        /** setShowDay under its shrunk name. */
        public Builder a(Boolean showDay) {
            return setShowDay(showDay);
        }

        public DynamicConfig build() {
            return new DynamicConfig(showDay);
        }
    }
}
