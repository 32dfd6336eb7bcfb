package media.text;

import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Objects;

import media.common.Bundleable;
import media.common.ConfigFactory;

import app.util2.AppUtils;

/** Represents a Cue. */
public final class Cue implements Bundleable {

  public static final Cue EMPTY =
      new Cue(
          /* text= */ "",
          /* textAlignment= */ null,
          /* multiRowAlignment= */ null,
          /* bitmap= */ null,
          /* line= */ -3.4028235E38f,
          /* lineType= */ Integer.MIN_VALUE,
          /* lineAnchor= */ Integer.MIN_VALUE,
          /* position= */ -3.4028235E38f,
          /* positionAnchor= */ Integer.MIN_VALUE,
          /* textSizeType= */ Integer.MIN_VALUE,
          /* textSize= */ -3.4028235E38f,
          /* size= */ -3.4028235E38f,
          /* bitmapHeight= */ -3.4028235E38f,
          /* windowColorSet= */ false,
          /* windowColor= */ -16777216,
          /* verticalType= */ Integer.MIN_VALUE,
          /* shearDegrees= */ 0f);

  /** The text size type. */
  public final int textSizeType;

  /** The text size. */
  public final float textSize;

  /** The text of this {@code Cue}, or {@code null} for a bitmap {@code Cue}. */
  public final CharSequence text;

  /** The text alignment. */
  public final Layout.Alignment textAlignment;

  /** The multi-row alignment. */
  public final Layout.Alignment multiRowAlignment;

  /** The bitmap image of this {@code Cue}, or {@code null} for a textual {@code Cue}. */
  public final Bitmap bitmap;

  /** The position of the {@code Cue}. */
  public final float position;

  /** The size of the {@code Cue}. */
  public final float size;

  /** The line of the {@code Cue}. */
  public final float line;

  /** The bitmap height. */
  public final float bitmapHeight;

  /** The vertical type. */
  public final int verticalType;

  /** The type of the {@link #line} of this {@code Cue}. */
  public final int lineType;

  /** Whether {@link #windowColor} is set. */
  public final boolean windowColorSet;

  /** The anchor of the {@link #line} of this {@code Cue}. */
  public final int lineAnchor;

  /** The anchor of the {@link #position} of this {@code Cue}. */
  public final int positionAnchor;

  /** The color of the window. */
  public final int windowColor;

  /** The shear angle in degrees. */
  public final float shearDegrees;

  public Cue(
      CharSequence text,
      Layout.Alignment textAlignment,
      Layout.Alignment multiRowAlignment,
      Bitmap bitmap,
      float line,
      int lineType,
      int lineAnchor,
      float position,
      int positionAnchor,
      int textSizeType,
      float textSize,
      float size,
      float bitmapHeight,
      boolean windowColorSet,
      int windowColor,
      int verticalType,
      float shearDegrees) {
    // A cue carries either text or a bitmap, never both.
    if (text == null) {
      Objects.requireNonNull(bitmap);
    } else {
      AppUtils.checkArgument(bitmap == null);
    }
    if (text instanceof Spanned) {
      this.text = SpannedString.valueOf(text);
    } else if (text != null) {
      this.text = text.toString();
    } else {
      this.text = null;
    }
    this.textAlignment = textAlignment;
    this.multiRowAlignment = multiRowAlignment;
    this.bitmap = bitmap;
    this.line = line;
    this.lineType = lineType;
    this.lineAnchor = lineAnchor;
    this.position = position;
    this.positionAnchor = positionAnchor;
    this.textSizeType = textSizeType;
    this.textSize = textSize;
    this.size = size;
    this.bitmapHeight = bitmapHeight;
    this.windowColorSet = windowColorSet;
    this.windowColor = windowColor;
    this.verticalType = verticalType;
    this.shearDegrees = shearDegrees;
  }

  public CueBuilder toBuilder() {
    CueBuilder builder = new CueBuilder(0);
    builder.text = text;
    builder.bitmap = bitmap;
    builder.textAlignment = textAlignment;
    builder.multiRowAlignment = multiRowAlignment;
    builder.line = line;
    builder.lineType = lineType;
    builder.lineAnchor = lineAnchor;
    builder.position = position;
    builder.positionAnchor = positionAnchor;
    builder.textSizeType = textSizeType;
    builder.textSize = textSize;
    builder.size = size;
    builder.bitmapHeight = bitmapHeight;
    builder.windowColorSet = windowColorSet;
    builder.windowColor = windowColor;
    builder.verticalType = verticalType;
    builder.shearDegrees = shearDegrees;
    return builder;
  }

  /** Bitmaps are compared by content. */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || Cue.class != o.getClass()) {
      return false;
    }
    Cue cue = (Cue) o;
    return TextUtils.equals(text, cue.text)
        && textAlignment == cue.textAlignment
        && multiRowAlignment == cue.multiRowAlignment
        && (bitmap == null ? cue.bitmap == null : (cue.bitmap != null && bitmap.sameAs(cue.bitmap)))
        && line == cue.line
        && lineType == cue.lineType
        && lineAnchor == cue.lineAnchor
        && position == cue.position
        && positionAnchor == cue.positionAnchor
        && size == cue.size
        && bitmapHeight == cue.bitmapHeight
        && windowColorSet == cue.windowColorSet
        && windowColor == cue.windowColor
        && textSizeType == cue.textSizeType
        && textSize == cue.textSize
        && verticalType == cue.verticalType
        && shearDegrees == cue.shearDegrees;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(
        new Object[] {
          text,
          textAlignment,
          multiRowAlignment,
          bitmap == null ? 0 : 31 * bitmap.getWidth() + bitmap.getHeight(),
          line,
          lineType,
          lineAnchor,
          position,
          positionAnchor,
          size,
          bitmapHeight,
          windowColorSet,
          windowColor,
          textSizeType,
          textSize,
          verticalType,
          shearDegrees
        });
  }

  public static final String FIELD_TEXT = Integer.toString(0, Character.MAX_RADIX);
  public static final String FIELD_TEXT_ALIGNMENT = Integer.toString(1, Character.MAX_RADIX);
  public static final String FIELD_MULTI_ROW_ALIGNMENT = Integer.toString(2, Character.MAX_RADIX);
  public static final String FIELD_BITMAP = Integer.toString(3, Character.MAX_RADIX);
  public static final String FIELD_LINE = Integer.toString(4, Character.MAX_RADIX);
  public static final String FIELD_LINE_TYPE = Integer.toString(5, Character.MAX_RADIX);
  public static final String FIELD_LINE_ANCHOR = Integer.toString(6, Character.MAX_RADIX);
  public static final String FIELD_POSITION = Integer.toString(7, Character.MAX_RADIX);
  public static final String FIELD_POSITION_ANCHOR = Integer.toString(8, Character.MAX_RADIX);
  public static final String FIELD_SIZE = Integer.toString(9, Character.MAX_RADIX);
  public static final String FIELD_BITMAP_HEIGHT = Integer.toString(10, Character.MAX_RADIX);
  public static final String FIELD_WINDOW_COLOR_SET = Integer.toString(11, Character.MAX_RADIX);
  public static final String FIELD_WINDOW_COLOR = Integer.toString(12, Character.MAX_RADIX);
  public static final String FIELD_TEXT_SIZE_TYPE = Integer.toString(13, Character.MAX_RADIX);
  public static final String FIELD_TEXT_SIZE = Integer.toString(14, Character.MAX_RADIX);
  public static final String FIELD_VERTICAL_TYPE = Integer.toString(15, Character.MAX_RADIX);
  public static final String FIELD_SHEAR_DEGREES = Integer.toString(16, Character.MAX_RADIX);

  public static final ConfigFactory BUNDLER =
      new ConfigFactory(7);
}
