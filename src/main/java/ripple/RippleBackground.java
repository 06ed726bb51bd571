/*
 * A StateListDrawable holding two rounded GradientDrawables with the same radius. The ripple
 * colour is used for the pressed state and the background colour for every other state, with fades
 * when switching. RippleBuilder gathers the values, and build passes the builder to the private
 * constructor.
 */
package ripple;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A rounded background that shows the ripple colour while pressed and fades between the
 * background and ripple colours over the given duration.
 */
public class RippleBackground extends StateListDrawable {

    private RippleBackground(RippleBuilder builder) {
        // Order matters here. A StateListDrawable uses the first state set that matches, and the
        // empty set matches every state, so the pressed shape must be added first.
        addState(new int[]{android.R.attr.state_pressed}, shape(builder.rippleColor, builder.radius));
        addState(new int[]{}, shape(builder.backgroundColor, builder.radius));
        // The duration is in milliseconds and applies both when a state's shape fades in and when
        // it fades out.
        setEnterFadeDuration(builder.duration);
        setExitFadeDuration(builder.duration);
    }

    private static GradientDrawable shape(int color, int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }

    public static class RippleBuilder {
        private int type;
        private int radius;
        private int duration;
        private int rippleColor;
        private int backgroundColor;

        /**
         * The ripple type. Only type 0 exists: the pressed colour fills the whole shape.
         */
        public RippleBuilder type(int type) {
            this.type = type;
            return this;
        }

        public RippleBuilder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public RippleBuilder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public RippleBuilder rippleColor(int rippleColor) {
            this.rippleColor = rippleColor;
            return this;
        }

        public RippleBuilder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public RippleBackground build() {
            return new RippleBackground(this);
        }
    }
}
