package themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/**
 * The constant themeAttrs declared here is separate from StyleableAttrs.themeAttrs. Index 0 and
 * index 1 here are fixed by the order of this two-element literal.
 */
public abstract class MaterialThemeOverlayHelper {
  public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
  public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

  /**
   * Wraps the given context with a new {@link ContextThemeWrapper} if the provided set of attributes includes
   * a theme overlay attribute.
   *
   * @param context The base context.
   * @param attrs The set of attributes.
   * @param defStyleAttr An attribute in the current theme that contains a reference to a style
   *     resource that supplies default values for the view. Can be 0 to not look for defaults.
   * @param defStyleRes A resource identifier of a style resource that supplies default values for
   *     the view, used only if defStyleAttr is 0 or can not be found in the theme. Can be 0 to not
   *     look for defaults.
   * @return The original context if there is no theme overlay, or a new {@link ContextThemeWrapper} with
   *     the theme overlay applied.
   */
  public static Context wrapWithOverlay(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // The style defaults passed in are used only for this overlay lookup. The later theme lookup
    // ignores them.
    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    // If no overlay attribute resolves, this returns 0, which leads to the early return below.
    int overlayId = a.getResourceId(0, 0);
    a.recycle();

    // Check to see if the theme for this style is already applied to our context.
    if (context instanceof ContextThemeWrapper) {
      int currentThemeOverlayId = ((ContextThemeWrapper) context).getThemeResId();
      // Matching ids skip wrapping, so the same overlay is never stacked twice on one context.
      if (currentThemeOverlayId == overlayId) {
        return context;
      }
    }

    if (overlayId == 0) {
      return context;
    }

    // The overlay is applied first. Any android:theme or app:theme set on the view is then layered
    // on top of it.
    ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
    TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
    int themeResId = themeArray.getResourceId(0, 0);
    int appThemeResId = themeArray.getResourceId(1, 0);
    themeArray.recycle();

    // android:theme takes precedence over app:theme
    if (themeResId == 0) {
      themeResId = appThemeResId;
    }
    if (themeResId != 0) {
      // With force set to true, the view's own theme overrides values the overlay already set.
      wrapper.getTheme().applyStyle(themeResId, true);
    }
    return wrapper;
  }
}
