/*
 * One binding class serves more than one item layout. Which shape an instance holds depends on the
 * constructor and the kind value it stores. bind wraps an existing view that has iconFolder,
 * storageFolder and textFolder children and yields kind 0. inflate builds media_item_layout and
 * yields kind 3. Two other constructors set kind 1 and kind 2 directly. Both factories use the
 * same labelled-block lookup, so the first id that is not found is reported through a
 * NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class MediaItemLayoutBinding implements ViewBinding {
  // Tells which of the layouts sharing this binding class it was created for.
  public final int kind;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * checkBox, imageView and tvFolderName are typed as View because their concrete class changes
   * with kind. Check kind before casting: for example, tvFolderName is a RecyclerView in kind 1
   * but a ShapeableImageView in kind 2.
   */
  @NonNull
  public final View checkBox;

  @NonNull
  public final View imageView;

  @NonNull
  public final TextView tvFolderItem;

  @NonNull
  public final View tvFolderName;

  /**
   * Used by both factories, which pass kind themselves: 0 from bind and 3 from inflate.
   */
  public MediaItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View checkBox, @NonNull ImageView imageView,
      @NonNull TextView tvFolderItem, @NonNull TextView tvFolderName, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.tvFolderItem = tvFolderItem;
    this.tvFolderName = tvFolderName;
  }

  /**
   * Sets kind 1. The parameters map crosswise: a MaterialButton goes into imageView, a
   * ConstraintLayout into checkBox and a RecyclerView into tvFolderName.
   */
  public MediaItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton imageView, @NonNull ConstraintLayout checkBox,
      @NonNull RecyclerView tvFolderName, @NonNull TextView tvFolderItem) {
    this.kind = 1;
    this.rootView = rootView;
    this.imageView = imageView;
    this.checkBox = checkBox;
    this.tvFolderName = tvFolderName;
    this.tvFolderItem = tvFolderItem;
  }

  /**
   * Sets kind 2. Here a MaterialCheckBox goes into imageView, a ShapeableImageView into
   * tvFolderName and a ConstraintLayout into checkBox.
   */
  public MediaItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox imageView, @NonNull TextView tvFolderItem,
      @NonNull ShapeableImageView tvFolderName, @NonNull ConstraintLayout checkBox) {
    this.kind = 2;
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvFolderItem = tvFolderItem;
    this.tvFolderName = tvFolderName;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when all three ids exist.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.iconFolder;
      ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.storageFolder;
      TextView storageFolder = ViewBindings.findChildViewById(rootView, id);
      if (storageFolder == null) {
        break missingId;
      }

      id = R.id.textFolder;
      TextView textFolder = ViewBindings.findChildViewById(rootView, id);
      if (textFolder == null) {
        break missingId;
      }

      // The root is passed twice, so in kind 0 checkBox refers to the row's own ConstraintLayout.
      // iconFolder becomes imageView, storageFolder becomes tvFolderItem and textFolder becomes
      // tvFolderName.
      return new MediaItemLayoutBinding(rootLayout, rootLayout, iconFolder, storageFolder,
          textFolder, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MediaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent only supplies layout params for the root. Because attachToRoot is false, adding
    // the view is left to the caller, which a RecyclerView parent does itself.
    View root = inflater.inflate(R.layout.media_item_layout, parent, false);
    int id;
    missingId: {
      // The id is checkbox in lower case, unlike the field checkBox it ends up in.
      id = R.id.checkbox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvFolderItem;
      TextView tvFolderItem = ViewBindings.findChildViewById(root, id);
      if (tvFolderItem == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(root, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // In kind 3 each found view goes to the field of the same name, and the root is cast to
      // ConstraintLayout here.
      return new MediaItemLayoutBinding((ConstraintLayout) root, checkBox, imageView,
          tvFolderItem, tvFolderName, 3);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
