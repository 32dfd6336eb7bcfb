/*
 * Inflates the playlist_bottom_sheet layout and exposes its close icon, list, count text and
 * toolbar view after confirming that each exists. The four lookups stop at the first missing id,
 * which is turned into a resource name for the thrown NullPointerException. Every view that is
 * looked up is kept, so the binding holds the root plus four children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class PlaylistBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCount;

  /**
   * Typed as plain View because any view class is accepted under view_toolbar; cast it before
   * using type-specific methods.
   */
  @NonNull
  public final View viewToolbar;

  public PlaylistBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCross, @NonNull RecyclerView recyclerview, @NonNull TextView tvCount,
      @NonNull View viewToolbar) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.recyclerview = recyclerview;
    this.tvCount = tvCount;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and not attached, so the bottom-sheet host must add the root
    // itself.
    View root = inflater.inflate(R.layout.playlist_bottom_sheet, null, false);
    int id;
    missingId: {
      // The ids use underscores (iv_cross, tv_count, view_toolbar) while the fields use camel
      // case.
      id = R.id.iv_cross;
      ImageView ivCross = ViewBindings.findChildViewById(root, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(root, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(root, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.view_toolbar;
      View viewToolbar = ViewBindings.findChildViewById(root, id);
      if (viewToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast comes after all four lookups succeed, so a
      // different root type throws ClassCastException here.
      return new PlaylistBottomSheetBinding((ConstraintLayout) root, ivCross, recyclerview, tvCount,
          viewToolbar);
    }
    // For example, a layout without tv_count leaves id at R.id.tv_count, and the message names
    // that resource.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
