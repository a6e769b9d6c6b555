// Small replacement of Slidr's SlidrConfig (slidr not served), written from this app's callers: the
// colours, edge and fling speed of a slide-to-close, set through its Builder.
package com.r0adkll.slidr.model;

public class SlidrConfig {
    private final int primaryColor;
    private final int secondaryColor;
    private final SlidrPosition position;
    private final float velocityThreshold;

    private SlidrConfig(Builder builder) {
        primaryColor = builder.primaryColor;
        secondaryColor = builder.secondaryColor;
        position = builder.position;
        velocityThreshold = builder.velocityThreshold;
    }

    public static class Builder {
        private int primaryColor = -1;
        private int secondaryColor = -1;
        /**
         * Starts at TOP, the only value this stub's SlidrPosition has, whereas Slidr's own Builder
         * starts at LEFT.
         */
        private SlidrPosition position = SlidrPosition.TOP;
        private float velocityThreshold = 5f;

        public Builder primaryColor(int color) {
            primaryColor = color;
            return this;
        }

        public Builder secondaryColor(int color) {
            secondaryColor = color;
            return this;
        }

        public Builder position(SlidrPosition position) {
            this.position = position;
            return this;
        }

        public Builder velocityThreshold(float threshold) {
            velocityThreshold = threshold;
            return this;
        }

        public SlidrConfig build() {
            return new SlidrConfig(this);
        }
    }
}
