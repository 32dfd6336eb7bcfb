/*
 * Binds the extract-file bottom sheet, which holds a file name field and a password field. inflate
 * inflates the layout without a parent, then checks fifteen child ids in nested order. Each level
 * reassigns id before its lookup, so a null at any depth falls through to the one throw at the
 * end, which names that id. Eleven constructor arguments come from the chain, and the inflated
 * root is passed both as root and as rootLayout.
 */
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

public final class ExtractFileBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound from the view with id IvCross, the first lookup in inflate.
     */
    @NonNull public final ShapeableImageView IvCross;

    /**
     * Bound from IvCrosstext. It has the same type as IvCross, so mixing up the two arguments
     * still compiles.
     */
    @NonNull public final ShapeableImageView IvCrosstext;

    @NonNull public final MaterialButton btnConform;

    @NonNull public final CheckBox checkBox;

    /**
     * constraintLayout7 is kept, while constraintLayout6, looked up just before it, only has to
     * exist.
     */
    @NonNull public final ConstraintLayout constraintLayout7;

    /**
     * Bound from the view whose id is etPassoword.
     */
    @NonNull public final AppCompatEditText passwordField;

    /**
     * Bound from the view with id etFilename; see the constructor note for the argument order.
     */
    @NonNull public final AppCompatEditText etFilename;

    /**
     * When built by inflate, this holds the same object as root, because both arguments are the
     * cast rootView.
     */
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final LinearLayout llcheckBox;

    /**
     * Bound from tvPassword, the last of the fifteen lookups.
     */
    @NonNull public final AppCompatTextView tvPassword;

    /**
     * The constructor takes etFilename before passwordField, while the fields are declared the
     * other way round. Both are AppCompatEditText, so a swapped call still compiles.
     */
    public ExtractFileBinding(
            @NonNull ConstraintLayout root,
            @NonNull ShapeableImageView IvCross,
            @NonNull ShapeableImageView IvCrosstext,
            @NonNull MaterialButton btnConform,
            @NonNull CheckBox checkBox,
            @NonNull ConstraintLayout constraintLayout7,
            @NonNull AppCompatEditText etFilename,
            @NonNull AppCompatEditText passwordField,
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout llcheckBox,
            @NonNull AppCompatTextView tvPassword
    ) {
        this.root = root;
        this.IvCross = IvCross;
        this.IvCrosstext = IvCrosstext;
        this.btnConform = btnConform;
        this.checkBox = checkBox;
        this.constraintLayout7 = constraintLayout7;
        // Each field is assigned from the parameter with its name, so field declaration order
        // plays no part; only the caller's argument order decides which view each field holds.
        this.passwordField = passwordField;
        this.etFilename = etFilename;
        this.rootLayout = rootLayout;
        this.llcheckBox = llcheckBox;
        this.tvPassword = tvPassword;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ExtractFileBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent and nothing is attached, so the returned root is the layout's own top
        // view, left for the caller to place.
        View rootView = inflater.inflate(R.layout.extrect_file_bottom_sheet, null, false);
        // id always equals the id of the most recent lookup; the failure message at the end
        // depends on this.
        int id = R.id.IvCross;
        ShapeableImageView IvCross = ViewBindings.findChildViewById(rootView, id);
        if (IvCross != null) {
            id = R.id.IvCrosstext;
            ShapeableImageView IvCrosstext = ViewBindings.findChildViewById(rootView, id);
            if (IvCrosstext != null) {
                // appCompatTextView must exist but is not passed to the constructor. The same
                // holds for constraintLayout6, maintextHeader, tvCompressFilesText, tvEnterName
                // and tvFileRenameCompressFile.
                id = R.id.appCompatTextView;
                AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
                if (tv != null) {
                    id = R.id.btnConform;
                    MaterialButton btnConform = ViewBindings.findChildViewById(rootView, id);
                    if (btnConform != null) {
                        id = R.id.checkBox;
                        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                        if (checkBox != null) {
                            id = R.id.constraintLayout6;
                            ConstraintLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
                            if (passwordContainer != null) {
                                id = R.id.constraintLayout7;
                                ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
                                if (constraintLayout7 != null) {
                                    id = R.id.etFilename;
                                    AppCompatEditText etFilename = ViewBindings.findChildViewById(rootView, id);
                                    if (etFilename != null) {
                                        id = R.id.etPassoword;
                                        AppCompatEditText passwordField = ViewBindings.findChildViewById(rootView, id);
                                        if (passwordField != null) {
                                            // The cast happens only after nine lookups succeed, so
                                            // a root of another type throws ClassCastException
                                            // only once those views are found.
                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                            id = R.id.llcheckBox;
                                            LinearLayout llcheckBox = ViewBindings.findChildViewById(rootView, id);
                                            if (llcheckBox != null) {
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
                                                                AppCompatTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvPassword != null) {
                                                                    // rootLayout fills both the root and the rootLayout
                                                                    // parameters. etFilename is passed before
                                                                    // passwordField, matching the constructor's
                                                                    // parameter order, so each field receives the view
                                                                    // its name refers to.
                                                                    return new ExtractFileBinding(
                                                                            rootLayout,
                                                                            IvCross,
                                                                            IvCrosstext,
                                                                            btnConform,
                                                                            checkBox,
                                                                            constraintLayout7,
                                                                            etFilename,
                                                                            passwordField,
                                                                            rootLayout,
                                                                            llcheckBox,
                                                                            tvPassword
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
        // Example: a layout without tvEnterName passes the first twelve checks; id then holds
        // R.id.tvEnterName, and the exception message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
