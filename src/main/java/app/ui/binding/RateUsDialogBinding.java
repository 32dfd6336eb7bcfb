/*
 * Inflates the rate_us_dialog layout, checks that eleven views exist, and keeps the root plus six
 * of them, including the rating bar and the button text. The lookups follow a fixed order inside a
 * labelled block. The first id not found is turned into a resource name and thrown as a
 * NullPointerException, so no instance is built from a partial layout. Four views are required but
 * not exposed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.willy.ratingbar.ScaleRatingBar;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class RateUsDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivPlayStore;

  /**
   * Filled from the id selectbutton, spelled in lower case, and typed as ConstraintLayout, so the
   * clickable area must be that layout class.
   */
  @NonNull
  public final ConstraintLayout selectButton;

  /**
   * A ScaleRatingBar from a third-party library. If the view under simpleRatingBar is not that
   * class, the assignment throws ClassCastException.
   */
  @NonNull
  public final ScaleRatingBar simpleRatingBar;

  @NonNull
  public final AppCompatTextView tvButtonText;

  /**
   * Typed as plain View because view_icon is accepted as any view class.
   */
  @NonNull
  public final View viewIcon;

  public RateUsDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull AppCompatImageView ivPlayStore, @NonNull ConstraintLayout selectButton,
      @NonNull ScaleRatingBar simpleRatingBar, @NonNull AppCompatTextView tvButtonText,
      @NonNull View viewIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPlayStore = ivPlayStore;
    this.selectButton = selectButton;
    this.simpleRatingBar = simpleRatingBar;
    this.tvButtonText = tvButtonText;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the layout root without a parent, so the dialog that uses it must attach the root.
    View root = inflater.inflate(R.layout.rate_us_dialog, null, false);
    int id;
    missingId: {
      // appCompatTextView2, appCompatTextView5, iv_arrow, tvRatingtext and view_bottom are looked
      // up only to prove they exist.
      id = R.id.appCompatTextView2;
      TextView appCompatTextView2 = ViewBindings.findChildViewById(root, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView5;
      TextView appCompatTextView5 = ViewBindings.findChildViewById(root, id);
      if (appCompatTextView5 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(root, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(root, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPlayStore;
      AppCompatImageView ivPlayStore = ViewBindings.findChildViewById(root, id);
      if (ivPlayStore == null) {
        break missingId;
      }

      // The id is selectbutton, which maps to the field selectButton.
      id = R.id.selectbutton;
      ConstraintLayout selectbutton = ViewBindings.findChildViewById(root, id);
      if (selectbutton == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      ScaleRatingBar simpleRatingBar = ViewBindings.findChildViewById(root, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      id = R.id.tvButtonText;
      AppCompatTextView tvButtonText = ViewBindings.findChildViewById(root, id);
      if (tvButtonText == null) {
        break missingId;
      }

      id = R.id.tvRatingtext;
      TextView tvRatingtext = ViewBindings.findChildViewById(root, id);
      if (tvRatingtext == null) {
        break missingId;
      }

      // view_bottom must be a ConstraintLayout even though it is not kept; a different class
      // throws ClassCastException during the assignment.
      id = R.id.view_bottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(root, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_icon;
      View viewIcon = ViewBindings.findChildViewById(root, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The arguments follow the constructor's order rather than lookup order, and the root is
      // cast to ConstraintLayout only here, after all eleven lookups pass.
      return new RateUsDialogBinding((ConstraintLayout) root, ivIcon, ivPlayStore, selectbutton,
          simpleRatingBar, tvButtonText, viewIcon);
    }
    // For example, a missing simpleRatingBar leaves id at R.id.simpleRatingBar, and the exception
    // message names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
