/*
 * Inflates the permission_dialog layout, requires fourteen views to be present, and keeps only the
 * root, the grant button and the close icon. The lookups run in a fixed order inside a labelled
 * block. The first missing view breaks out with its id still set, and the trailing code throws a
 * NullPointerException naming that resource. The other eleven views are checked but not kept, so
 * dropping any of them from the layout still makes inflate throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class PermissionDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonGrant;

  /**
   * Found under the lower-case id ivCross, the sixth lookup in inflate.
   */
  @NonNull
  public final ImageView ivCross;

  public PermissionDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonGrant, @NonNull ImageView ivCross) {
    this.rootView = rootView;
    this.buttonGrant = buttonGrant;
    this.ivCross = ivCross;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached. The dialog that shows it must add the returned
    // root itself.
    View root = inflater.inflate(R.layout.permission_dialog, null, false);
    int id;
    missingId: {
      // Each findChildViewById result is assigned to a typed local, so a view of an unexpected
      // class under a valid id fails with ClassCastException rather than the missing-id exception.
      id = R.id.buttonGrant;
      MaterialButton buttonGrant = ViewBindings.findChildViewById(root, id);
      if (buttonGrant == null) {
        break missingId;
      }

      id = R.id.folderImage;
      ImageView folderImage = ViewBindings.findChildViewById(root, id);
      if (folderImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.innerImageView;
      ImageView innerImageView = ViewBindings.findChildViewById(root, id);
      if (innerImageView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(root, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(root, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivhand;
      ImageView ivhand = ViewBindings.findChildViewById(root, id);
      if (ivhand == null) {
        break missingId;
      }

      id = R.id.mainImageView;
      ImageView mainImageView = ViewBindings.findChildViewById(root, id);
      if (mainImageView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(root, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(root, id);
      if (tv3 == null) {
        break missingId;
      }

      // The id tv_appLogo is read as an ImageView, so the layout must hold an image view under it
      // despite the tv prefix.
      id = R.id.tv_appLogo;
      ImageView tvAppLogo = ViewBindings.findChildViewById(root, id);
      if (tvAppLogo == null) {
        break missingId;
      }

      id = R.id.tvone;
      TextView tvone = ViewBindings.findChildViewById(root, id);
      if (tvone == null) {
        break missingId;
      }

      id = R.id.tvtwo;
      TextView tvtwo = ViewBindings.findChildViewById(root, id);
      if (tvtwo == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups pass. A non-ConstraintLayout root throws
      // ClassCastException here.
      return new PermissionDialogBinding2((ConstraintLayout) root, buttonGrant, ivCross);
    }
    // For example, if ivhand is absent, id still holds R.id.ivhand and the message names that
    // resource.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
