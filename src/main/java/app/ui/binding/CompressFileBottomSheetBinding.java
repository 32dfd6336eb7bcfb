/*
 * Inflates the compress_file_bottom_sheet layout and checks that every view it needs is present,
 * exposing the root and seventeen children as final fields. The static inflate method looks up
 * twenty-three ids in a fixed order inside a labelled block. When a lookup fails, the code leaves
 * the block with that id still held, turns it into a resource name and throws. The constructor
 * runs only when every lookup succeeds, so an instance built by inflate has no null field. Six
 * views are checked for presence but not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class CompressFileBottomSheetBinding implements ViewBinding {
  /**
   * Top of the inflated tree. inflate casts the layout root to ScrollView only after all lookups
   * pass, so a layout with any other top element throws ClassCastException at that point.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final MaterialButton conformCompress;

  /**
   * constraintLayout6, constraintLayout7 and radioGroup are typed as plain View, so code that
   * needs layout- or group-specific methods must cast them itself.
   */
  @NonNull
  public final View constraintLayout6;

  @NonNull
  public final View constraintLayout7;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final EditText etFilename;

  /**
   * Filled from the view whose id is etPassoword; the field name and the id differ, so search the
   * layout for that id.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ConstraintLayout layoutCompressLoading;

  /**
   * Filled from the id llcheckBox, written with a lower-case b.
   */
  @NonNull
  public final LinearLayout llCheckBox;

  @NonNull
  public final RadioButton radio7Zip;

  @NonNull
  public final View radioGroup;

  @NonNull
  public final RadioButton radioRar;

  @NonNull
  public final RadioButton radioTar;

  @NonNull
  public final RadioButton radioZip;

  @NonNull
  public final SwitchCompat switchPasswordProtection;

  @NonNull
  public final TextView tvPassword;

  public CompressFileBottomSheetBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivCross, @NonNull CheckBox checkBox,
      @NonNull MaterialButton conformCompress, @NonNull View constraintLayout6,
      @NonNull View constraintLayout7, @NonNull ImageView editButton,
      @NonNull EditText etFilename, @NonNull EditText etPassword,
      @NonNull ConstraintLayout layoutCompressLoading, @NonNull LinearLayout llCheckBox,
      @NonNull RadioButton radio7Zip, @NonNull View radioGroup, @NonNull RadioButton radioRar,
      @NonNull RadioButton radioTar, @NonNull RadioButton radioZip,
      @NonNull SwitchCompat switchPasswordProtection, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.ivCross = ivCross;
    this.checkBox = checkBox;
    this.conformCompress = conformCompress;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.editButton = editButton;
    this.etFilename = etFilename;
    this.etPassword = etPassword;
    this.layoutCompressLoading = layoutCompressLoading;
    this.llCheckBox = llCheckBox;
    this.radio7Zip = radio7Zip;
    this.radioGroup = radioGroup;
    this.radioRar = radioRar;
    this.radioTar = radioTar;
    this.radioZip = radioZip;
    this.switchPasswordProtection = switchPasswordProtection;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ScrollView on every call, the root that holds every other field's view.
    return rootView;
  }

  @NonNull
  public static CompressFileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, unattached. The layout_
    // attributes on that XML root are not resolved against any parent here.
    View root = inflater.inflate(R.layout.compress_file_bottom_sheet, null, false);
    // Declared outside the labelled block so that its last value survives a break and identifies
    // the view that was not found.
    int id;
    missingId: {
      // The id is IvCross with a capital I, but it fills the field ivCross.
      id = R.id.IvCross;
      ImageView ivCross = ViewBindings.findChildViewById(root, id);
      if (ivCross == null) {
        break missingId;
      }

      // appCompatTextView is only checked, not stored. Removing it from the layout still makes
      // inflate throw.
      id = R.id.appCompatTextView;
      TextView appCompatTextView = ViewBindings.findChildViewById(root, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.conformCompress;
      MaterialButton conformCompress = ViewBindings.findChildViewById(root, id);
      if (conformCompress == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      View constraintLayout6 = ViewBindings.findChildViewById(root, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      View constraintLayout7 = ViewBindings.findChildViewById(root, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageView editButton = ViewBindings.findChildViewById(root, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.etFilename;
      EditText etFilename = ViewBindings.findChildViewById(root, id);
      if (etFilename == null) {
        break missingId;
      }

      // The view found here becomes the etPassword field.
      id = R.id.etPassoword;
      EditText etPassoword = ViewBindings.findChildViewById(root, id);
      if (etPassoword == null) {
        break missingId;
      }

      // fileType is only checked; callers cannot reach it through this binding.
      id = R.id.fileType;
      TextView fileType = ViewBindings.findChildViewById(root, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.layoutCompressLoading;
      ConstraintLayout layoutCompressLoading = ViewBindings.findChildViewById(root, id);
      if (layoutCompressLoading == null) {
        break missingId;
      }

      id = R.id.llcheckBox;
      LinearLayout llcheckBox = ViewBindings.findChildViewById(root, id);
      if (llcheckBox == null) {
        break missingId;
      }

      id = R.id.radio7Zip;
      RadioButton radio7Zip = ViewBindings.findChildViewById(root, id);
      if (radio7Zip == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      View radioGroup = ViewBindings.findChildViewById(root, id);
      if (radioGroup == null) {
        break missingId;
      }

      // radioGroup1 and radioGroup2 are required to exist but are not kept.
      id = R.id.radioGroup1;
      LinearLayout radioGroup1 = ViewBindings.findChildViewById(root, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      LinearLayout radioGroup2 = ViewBindings.findChildViewById(root, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.radioRar;
      RadioButton radioRar = ViewBindings.findChildViewById(root, id);
      if (radioRar == null) {
        break missingId;
      }

      id = R.id.radioTar;
      RadioButton radioTar = ViewBindings.findChildViewById(root, id);
      if (radioTar == null) {
        break missingId;
      }

      id = R.id.radioZip;
      RadioButton radioZip = ViewBindings.findChildViewById(root, id);
      if (radioZip == null) {
        break missingId;
      }

      id = R.id.switchPasswordProtection;
      SwitchCompat switchPasswordProtection = ViewBindings.findChildViewById(root, id);
      if (switchPasswordProtection == null) {
        break missingId;
      }

      // tvCompressFilesText and tvFileRenameCompressFile are also check-only, and they are the
      // last lookups before tvPassword.
      id = R.id.tvCompressFilesText;
      TextView tvCompressFilesText = ViewBindings.findChildViewById(root, id);
      if (tvCompressFilesText == null) {
        break missingId;
      }

      id = R.id.tvFileRenameCompressFile;
      TextView tvFileRenameCompressFile = ViewBindings.findChildViewById(root, id);
      if (tvFileRenameCompressFile == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(root, id);
      if (tvPassword == null) {
        break missingId;
      }

      // The constructor arguments follow field order, not lookup order. For example, etPassoword
      // lands in etPassword and llcheckBox lands in llCheckBox.
      return new CompressFileBottomSheetBinding((ScrollView) root, ivCross, checkBox,
          conformCompress, constraintLayout6, constraintLayout7, editButton, etFilename,
          etPassoword, layoutCompressLoading, llcheckBox, radio7Zip, radioGroup, radioRar,
          radioTar, radioZip, switchPasswordProtection, tvPassword);
    }
    // Reached only through a break. For example, if radioTar is absent, id still holds
    // R.id.radioTar and the message ends with its full name in the form package:id/radioTar.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
