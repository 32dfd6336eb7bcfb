package app.ui.binding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/**
 * Holder for the extract-file sheet. root and rootLayout hold the same view, because inflate
 * passes the inflated root for both.
 */
public final class ExtractFileBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull public final ShapeableImageView iconCross;

    @NonNull public final ShapeableImageView iconCrossText;

    @NonNull public final MaterialButton confirmButton;

    @NonNull public final CheckBox checkBox;

    @NonNull public final ConstraintLayout nameContainer;

    @NonNull public final AppCompatEditText passwordField;

    @NonNull public final AppCompatEditText filenameField;

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final LinearLayout checkboxRow;

    @NonNull public final AppCompatTextView passwordLabel;

    /**
     * The constructor takes filenameField before passwordField, while the fields are declared the
     * other way round. Both are AppCompatEditText, so a swapped call still compiles.
     */
    public ExtractFileBinding(
            @NonNull ConstraintLayout root,
            @NonNull ShapeableImageView iconCross,
            @NonNull ShapeableImageView iconCrossText,
            @NonNull MaterialButton confirmButton,
            @NonNull CheckBox checkBox,
            @NonNull ConstraintLayout nameContainer,
            @NonNull AppCompatEditText filenameField,
            @NonNull AppCompatEditText passwordField,
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout checkboxRow,
            @NonNull AppCompatTextView passwordLabel
    ) {
        this.root = root;
        this.iconCross = iconCross;
        this.iconCrossText = iconCrossText;
        this.confirmButton = confirmButton;
        this.checkBox = checkBox;
        this.nameContainer = nameContainer;
        this.passwordField = passwordField;
        this.filenameField = filenameField;
        this.rootLayout = rootLayout;
        this.checkboxRow = checkboxRow;
        this.passwordLabel = passwordLabel;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ExtractFileBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached.
        View rootView = inflater.inflate(R.layout.extrect_file_bottom_sheet, null, false);
        // Fifteen lookups run in this order, and each one sets id first. The first null result
        // jumps to the throw below with id naming that view. appCompatTextView, constraintLayout6,
        // maintextHeader, tvCompressFilesText, tvEnterName and tvFileRenameCompressFile must exist
        // but are not kept.
        int id = R.id.IvCross;
        ShapeableImageView iconCross = ViewBindings.findChildViewById(rootView, id);
        if (iconCross != null) {
            id = R.id.IvCrosstext;
            ShapeableImageView iconCrossText = ViewBindings.findChildViewById(rootView, id);
            if (iconCrossText != null) {
                id = R.id.appCompatTextView;
                AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
                if (tv != null) {
                    id = R.id.btnConform;
                    MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
                    if (confirmButton != null) {
                        id = R.id.checkBox;
                        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                        if (checkBox != null) {
                            id = R.id.constraintLayout6;
                            ConstraintLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
                            if (passwordContainer != null) {
                                id = R.id.constraintLayout7;
                                ConstraintLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
                                if (nameContainer != null) {
                                    id = R.id.etFilename;
                                    AppCompatEditText filenameField = ViewBindings.findChildViewById(rootView, id);
                                    if (filenameField != null) {
                                        id = R.id.etPassoword;
                                        AppCompatEditText passwordField = ViewBindings.findChildViewById(rootView, id);
                                        if (passwordField != null) {
                                            // The cast comes only after nine views are found. A
                                            // root of another type throws ClassCastException here
                                            // instead of the missing-view error.
                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                            id = R.id.llcheckBox;
                                            LinearLayout checkboxRow = ViewBindings.findChildViewById(rootView, id);
                                            if (checkboxRow != null) {
                                                id = R.id.maintextHeader;
                                                LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (linearLayout != null) {
                                                    id = R.id.tvCompressFilesText;
                                                    AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
                                                    if (appCompatTextView2 != null) {
                                                        id = R.id.tvEnterName;
                                                        AppCompatTextView tvEnterName = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvEnterName != null) {
                                                            id = R.id.tvFileRenameCompressFile;
                                                            AppCompatTextView tvFileRenameCompressFile = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvFileRenameCompressFile != null) {
                                                                id = R.id.tvPassword;
                                                                AppCompatTextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
                                                                if (passwordLabel != null) {
                                                                    // Arguments follow the constructor's order, with
                                                                    // filename before password and rootLayout given for
                                                                    // both root and rootLayout.
                                                                    return new ExtractFileBinding(
                                                                            rootLayout,
                                                                            iconCross,
                                                                            iconCrossText,
                                                                            confirmButton,
                                                                            checkBox,
                                                                            nameContainer,
                                                                            filenameField,
                                                                            passwordField,
                                                                            rootLayout,
                                                                            checkboxRow,
                                                                            passwordLabel
                                                                    );
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if etFilename is the first view missing, id equals R.id.etFilename here,
        // and the message ends with its resource name, id/etFilename.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
