/*
 * Inflates the permission_setting_dialog layout, checks that five named views exist, and keeps the
 * root plus the cancel and grant buttons. Lookups stop at the first missing id, and the code after
 * the labelled block throws a NullPointerException with that id's resource name.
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

public final class PermissionSettingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the id buttonCancal, whose spelling differs from this field name.
   */
  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonGrant;

  public PermissionSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonGrant) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonGrant = buttonGrant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the layout root unattached, with no parent to resolve its layout_ attributes
    // against.
    View root = inflater.inflate(R.layout.permission_setting_dialog, null, false);
    int id;
    missingId: {
      id = R.id.buttonCancal;
      MaterialButton buttonCancal = ViewBindings.findChildViewById(root, id);
      if (buttonCancal == null) {
        break missingId;
      }

      id = R.id.buttonGrant;
      MaterialButton buttonGrant = ViewBindings.findChildViewById(root, id);
      if (buttonGrant == null) {
        break missingId;
      }

      // constraintone is read as a TextView and is only checked. A different view class under this
      // id throws ClassCastException during the assignment.
      id = R.id.constraintone;
      TextView constraintone = ViewBindings.findChildViewById(root, id);
      if (constraintone == null) {
        break missingId;
      }

      // ivIcon and tvGrantPermission must exist but are not stored in the binding.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(root, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvGrantPermission;
      TextView tvGrantPermission = ViewBindings.findChildViewById(root, id);
      if (tvGrantPermission == null) {
        break missingId;
      }

      // The root cast happens last, after every lookup has passed.
      return new PermissionSettingDialogBinding((ConstraintLayout) root, buttonCancal, buttonGrant);
    }
    // The leftover id identifies the first view, in lookup order, that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
