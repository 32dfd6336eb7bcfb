/*
 * Binds the compress_loading_bottom_sheet layout after checking that its animation view and two
 * text views exist, though it keeps only the root ConstraintLayout. inflate creates the tree with
 * no parent and passes it to bind, which does every check. Because of that, a view already
 * inflated elsewhere can be passed to bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class CompressLoadingBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CompressLoadingBottomSheetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CompressLoadingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.compress_loading_bottom_sheet, null, false));
  }

  /** Binds an inflated compress_loading_bottom_sheet, also where a screen includes it. */
  @NonNull
  public static CompressLoadingBottomSheetBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(root, id);
      if (animationView == null) {
        break missingId;
      }

      // The cast runs only after animationView has been found. A root that is not a
      // ConstraintLayout throws ClassCastException only if that first view exists.
      ConstraintLayout rootLayout = (ConstraintLayout) root;

      // tvCompressing and tvPleaseWait are looked up only to prove they are there; this binding
      // exposes neither of them.
      id = R.id.tvCompressing;
      AppCompatTextView tvCompressing = ViewBindings.findChildViewById(root, id);
      if (tvCompressing == null) {
        break missingId;
      }

      id = R.id.tvPleaseWait;
      AppCompatTextView tvPleaseWait = ViewBindings.findChildViewById(root, id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      return new CompressLoadingBottomSheetBinding(rootLayout);
    }
    // The id left over from the break names the first view, in lookup order, that was missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
