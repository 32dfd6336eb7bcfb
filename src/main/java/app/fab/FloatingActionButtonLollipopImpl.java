/*
 * A floating action button implementation that relies on the platform's elevation, translationZ
 * and StateListAnimator for its shadow and press feedback. updateBackground builds a shape
 * drawable, puts an optional gradient border beneath it, and wraps the result in a RippleDrawable
 * that becomes the content background. setElevations installs per-state elevation animations and
 * refreshes padding. getPadding and shouldAddPadding use the same test: outside the delegate's L
 * case, padding is only added when compat padding is on and the button is smaller than
 * maxShadowSize.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

import app.compat.ContextColors;
import app.media2.ShapeAppearance;
import app.media2.ShapeAppearanceDrawable;
import app.ripple.RippleColors;
import io.evbevo.SourceDispatcher;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class FloatingActionButtonLollipopImpl extends AppUtils {
   /**
    * This is the animator that this class last installed; setElevations rebuilds only while the
    * view still holds it, so an animator set on the view by other code is left in place.
    */
   public StateListAnimator stateAnimator;

   @Override
   public float getElevation() {
      return this.view.getElevation();
   }

   @Override
   public void getPadding(Rect padding) {
      if (((FloatingActionButton)this.dispatcher.delegate).L) {
         super.getPadding(padding);
      } else if (this.addPadding && this.view.getSizeDimension() < this.maxShadowSize) {
         // The inset centres the button within maxShadowSize; for example, 72 and 56 give
         // (72-56)/2 = 8 on each side, and integer division drops an odd remainder, so 73 also
         // gives 8.
         int inset = (this.maxShadowSize - this.view.getSizeDimension()) / 2;
         padding.set(inset, inset, inset, inset);
      } else {
         padding.set(0, 0, 0, 0);
      }
   }

   @Override
   public void updateBackground(ColorStateList backgroundTint, PorterDuff.Mode tintMode, ColorStateList rippleColor, int borderWidth) {
      // Every call replaces the shape drawable, so tint and elevation overlay are applied again to
      // the new one.
      this.shadowDrawable = this.createShapeDrawable();
      ShapeAppearanceDrawable shapeDrawable = this.shadowDrawable;
      shapeDrawable.setTintList(backgroundTint);
      if (tintMode != null) {
         this.shadowDrawable.setTintMode(tintMode);
      }

      this.shadowDrawable.initElevationOverlay(this.view.getContext());
      Drawable background;
      // A border is built only for a positive width; zero or negative clears shadowWrapper and
      // uses the shape alone.
      if (borderWidth > 0) {
         Context context = this.view.getContext();
         ShapeAppearance shapeModel = this.shapeModel;
         Objects.requireNonNull(shapeModel);
         FabBorderDrawable border = new FabBorderDrawable(shapeModel);
         int topOuter = ContextColors.getColor(context, R.color.design_fab_stroke_top_outer_color);
         int topInner = ContextColors.getColor(context, R.color.design_fab_stroke_top_inner_color);
         int endInner = ContextColors.getColor(context, R.color.design_fab_stroke_end_inner_color);
         int endOuter = ContextColors.getColor(context, R.color.design_fab_stroke_end_outer_color);
         border.topOuterStrokeColor = topOuter;
         border.topInnerStrokeColor = topInner;
         border.endInnerStrokeColor = endInner;
         border.endOuterStrokeColor = endOuter;
         float width = (float)borderWidth;
         // Stroke width and shader change only when the width differs; for example, borderWidth 3
         // sets a stroke of 3 × 1.3333 ≈ 4.0.
         if (border.borderWidth != width) {
            border.borderWidth = width;
            border.paint.setStrokeWidth(width * 1.3333F);
            border.shaderDirty = true;
            border.invalidateSelf();
         }

         if (backgroundTint != null) {
            // The border takes the tint colour for its current drawable state and keeps its
            // previous colour as the fallback.
            border.currentBorderTintColor = backgroundTint.getColorForState(border.getState(), border.currentBorderTintColor);
         }

         border.borderTint = backgroundTint;
         border.shaderDirty = true;
         border.invalidateSelf();
         this.shadowWrapper = border;
         // The border is the first layer, so it is drawn beneath the shape drawable.
         background = new LayerDrawable(new Drawable[]{this.shadowWrapper, this.shadowDrawable});
      } else {
         this.shadowWrapper = null;
         background = this.shadowDrawable;
      }

      // With a null mask, the ripple is clipped to the combined content layers, which here is the
      // shape plus any border.
      this.rippleDrawable = new RippleDrawable(RippleColors.toRippleColor(rippleColor), background, null);
      this.contentBackground = this.rippleDrawable;
   }

   @Override
   public void onAttached() {
      this.updatePadding();
   }

   @Override
   public void onCompatShadowChanged() {
   }

   @Override
   public void onPreDraw() {
   }

   @Override
   public void onStateChanged(int[] state) {
   }

   @Override
   public void setElevations(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
      // The animator is built only when the view's current one is the one stored here; otherwise
      // only the padding step below runs.
      int sdk = Build.VERSION.SDK_INT;
      if (this.view.getStateListAnimator() == this.stateAnimator) {
         StateListAnimator animator = new StateListAnimator();
         // StateListAnimator uses the first state that matches, so pressed is listed before
         // focused and hovered, and EMPTY_STATE, which matches anything, is added last as the
         // fallback.
         animator.addState(PRESSED_STATE, this.createAnimator(elevation, pressedTranslationZ));
         animator.addState(FOCUSED_STATE, this.createAnimator(elevation, hoveredFocusedTranslationZ));
         animator.addState(HOVERED_STATE, this.createAnimator(elevation, hoveredFocusedTranslationZ));
         animator.addState(HOVERED_FOCUSED_STATE, this.createAnimator(elevation, hoveredFocusedTranslationZ));
         AnimatorSet enabledSet = new AnimatorSet();
         ArrayList animators = new ArrayList();
         // Elevation jumps to its new value at once (0 ms), and translationZ then settles over 100
         // ms steps.
         animators.add(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0L));
         // On SDK 24 and below, the enabled sequence first holds translationZ at its current value
         // for 100 ms before it eases to 0.
         if (sdk <= 24) {
            animators.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{this.view.getTranslationZ()}).setDuration(100L));
         }

         animators.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{0.0F}).setDuration(100L));
         enabledSet.playSequentially((Animator[])animators.toArray(new Animator[0]));
         enabledSet.setInterpolator(ANIM_INTERPOLATOR);
         animator.addState(ENABLED_STATE, enabledSet);
         animator.addState(EMPTY_STATE, this.createAnimator(0.0F, 0.0F));
         this.stateAnimator = animator;
         this.view.setStateListAnimator(animator);
      }

      // A change in elevation can change the shadow padding, so padding is refreshed whenever it
      // applies.
      if (this.shouldAddPadding()) {
         this.updatePadding();
      }

   }

   @Override
   public void setRippleColor(ColorStateList rippleColor) {
      Drawable ripple = this.rippleDrawable;
      // Before updateBackground has run the field is null, the instanceof test fails, and the base
      // class handles the colour.
      if (ripple instanceof RippleDrawable) {
         ((RippleDrawable)ripple).setColor(RippleColors.toRippleColor(rippleColor));
      } else {
         super.setRippleColor(rippleColor);
      }

   }

   @Override
   public boolean shouldAddPadding() {
      // This mirrors the conditions in getPadding, so padding is refreshed exactly when getPadding
      // would do more than set zeros.
      return ((FloatingActionButton)this.dispatcher.delegate).L || this.addPadding && this.view.getSizeDimension() < this.maxShadowSize;
   }

   public final AnimatorSet createAnimator(float elevation, float translationZ) {
      FloatingActionButton button = this.view;
      AnimatorSet set = new AnimatorSet();
      float[] elevations = new float[]{elevation};
      // The two animators start together: elevation changes at once while translationZ animates
      // over 100 ms.
      set.play(ObjectAnimator.ofFloat(button, "elevation", elevations).setDuration(0L)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
      set.setInterpolator(ANIM_INTERPOLATOR);
      return set;
   }

   public final ShapeAppearanceDrawable createShapeDrawable() {
      ShapeAppearance shapeModel = this.shapeModel;
      // The shape model must be set before any background is built; a null one throws
      // NullPointerException here.
      Objects.requireNonNull(shapeModel);
      return new AdNoOpActions(shapeModel);
   }

   public FloatingActionButtonLollipopImpl(FloatingActionButton button, SourceDispatcher dispatcher) {
      super(button, dispatcher);
   }
}
