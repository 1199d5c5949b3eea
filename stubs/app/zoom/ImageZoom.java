/*
 * Stand-in for an image-zoom library (zoom.ImageZoom), which no registry serves. attach installs
 * a touch listener on the target view: a pinch scales it between 1x and 4x, a double tap toggles
 * it between 1x and 2x, animated when setAnimated(true) was given.
 */
package zoom;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class ImageZoom {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private ImageZoom() {
    }

    public static final class Builder {
        private final Activity activity;
        private boolean animated;
        private View target;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public void attach() {
            final View view = target;
            final ScaleGestureDetector pinch = new ScaleGestureDetector(activity,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, view.getScaleX() * detector.getScaleFactor()));
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            return true;
                        }
                    });
            final GestureDetector taps = new GestureDetector(activity,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDown(MotionEvent e) {
                            return true;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            float scale = view.getScaleX() > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE;
                            if (animated) {
                                view.animate().scaleX(scale).scaleY(scale).start();
                            } else {
                                view.setScaleX(scale);
                                view.setScaleY(scale);
                            }
                            return true;
                        }
                    });
            view.setOnTouchListener((v, event) -> {
                pinch.onTouchEvent(event);
                taps.onTouchEvent(event);
                return true;
            });
        }
    }
}
