// Stand-in for com.willy.ratingbar (the ScaleRatingBar library), which the registry does not serve.
// A row of star marks: a tap on a star sets the rating and tells the listener.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * Fixed at five here, with XML attributes ignored, unlike the library, which reads the star
     * count, step size and drawables from attributes.
     */
    private static final int NUM_STARS = 5;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 1; i <= NUM_STARS; i++) {
            TextView star = new TextView(context);
            star.setTextSize(32f);
            star.setPadding(8, 0, 8, 0);
            final int value = i;
            // Taps give whole ratings only, whereas the library also follows drags and partial
            // steps.
            star.setOnClickListener(v -> setRating(value, true));
            addView(star);
        }
        showStars();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        rating = Math.max(0f, Math.min(NUM_STARS, value));
        showStars();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void showStars() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView star = (TextView) getChildAt(i);
            boolean on = i < rating;
            star.setText(on ? "\u2605" : "\u2606");
            star.setTextColor(on ? 0xFFFFB300 : 0xFF9E9E9E);
        }
    }
}
