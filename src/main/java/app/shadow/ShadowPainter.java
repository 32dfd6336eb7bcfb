/*
 * Keeps paints, a path and three tones of one base color, with updateColor deriving the tones. The
 * constructor calls updateColor before anything else; this works because shadowPaint is already
 * created by its field initializer. spotPaint is then set to fill style, and ambientPaint copies
 * its settings.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public final Path shadowPath = new Path();
    public final Paint outlinePaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint spotPaint;
    public final Paint ambientPaint;
    public int primaryTone;
    public int secondaryTone;
    public int tertiaryTone;
    public static final float[] shadowStops = {0.0f, 0.5f, 1.0f};
    public static final int[] shadowColors = new int[3];
    public static final float[] sweepStops = {0.0f, 0.0f, 0.5f, 1.0f};
    public static final int[] sweepColors = new int[4];

    public ShadowPainter() {
        updateColor(-16777216);
        this.outlinePaint.setColor(0);
        Paint paint = new Paint( 4);
        paint.setStyle(Paint.Style.FILL);
        this.spotPaint = paint;
        this.ambientPaint = new Paint(paint);
    }

    public final void updateColor(int color) {
        // Each tone keeps the color's RGB and replaces its alpha: 68 of 255 is about 27% opacity,
        // 20 about 8%, and 0 fully transparent.
        this.primaryTone = ColorUtils.setAlphaComponent(color, 68);
        this.secondaryTone = ColorUtils.setAlphaComponent(color, 20);
        this.tertiaryTone = ColorUtils.setAlphaComponent(color, 0);
        this.shadowPaint.setColor(this.primaryTone);
    }
}
