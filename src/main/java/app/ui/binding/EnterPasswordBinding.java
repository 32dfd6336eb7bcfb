/*
 * Wraps the password bottom sheet. inflate builds the layout with no parent and checks seven child
 * ids one after another in nested ifs. When all seven are present, it passes the root and five of
 * them to the constructor. viewID always holds the id of the lookup in progress, so a failed
 * lookup is reported by name in the throw at the end. The caller gets a root that is not attached
 * to anything and must attach it itself.
 */
package app.ui.binding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class EnterPasswordBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull public final CheckBox checkBox;

    @NonNull public final MaterialButton conformExtract;

    /**
     * Bound from the view whose id is etPassoword.
     */
    @NonNull public final AppCompatEditText passwordField;

    @NonNull public final AppCompatImageView icCross;



    /**
     * Bound from the view with id llcheckBox, which is looked up after the root cast.
     */
    @NonNull public final LinearLayout llcheckBox;




    public EnterPasswordBinding(
            @NonNull ConstraintLayout root,
            @NonNull CheckBox checkBox,
            @NonNull MaterialButton conformExtract,
            @NonNull AppCompatEditText passwordField,
            @NonNull AppCompatImageView icCross,
            @NonNull LinearLayout llcheckBox
    ) {
        this.root           = root;
        this.checkBox      = checkBox;
        this.conformExtract   = conformExtract;
        this.passwordField   = passwordField;
        this.icCross       = icCross;
        this.llcheckBox     = llcheckBox;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static EnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent supplies layout params for the root and nothing is
        // attached, so rootView is the layout's own top view.
        View rootView = inflater.inflate(R.layout.enter_password_bottom_sheet, null, false);
        int viewID;

        // viewID is set before each lookup so that, on failure, it still names the view that was
        // missing.
        viewID = R.id.checkBox;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, viewID);
        if (checkBox != null) {
            viewID = R.id.conformExtract;
            MaterialButton conformExtract = ViewBindings.findChildViewById(rootView, viewID);
            if (conformExtract != null) {
                // constraintLayout7, and later tvEnterPassword, must be present but are not kept;
                // removing either from the layout makes inflate throw.
                viewID = R.id.constraintLayout7;
                ConstraintLayout contain = ViewBindings.findChildViewById(rootView, viewID);
                if (contain != null) {
                    viewID = R.id.etPassoword;
                    AppCompatEditText passwordField = ViewBindings.findChildViewById(rootView, viewID);
                    if (passwordField != null) {
                        viewID = R.id.icCross;
                        AppCompatImageView icCross = ViewBindings.findChildViewById(rootView, viewID);
                        if (icCross != null) {
                            // The cast sits inside the chain, so it runs only after the first five
                            // lookups succeed. A root that is not a ConstraintLayout throws
                            // ClassCastException, not the missing-view message.
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            viewID = R.id.llcheckBox;
                            LinearLayout llcheckBox = ViewBindings.findChildViewById(rootView, viewID);
                            if (llcheckBox != null) {
                                viewID = R.id.tvEnterPassword;
                                AppCompatTextView enterPassoword = ViewBindings.findChildViewById(rootView, viewID);
                                if (enterPassoword != null) {
                                    // The constructor gets the root plus checkBox, conformExtract,
                                    // passwordField, icCross and llcheckBox, in that parameter
                                    // order.
                                    return new EnterPasswordBinding(
                                            root,
                                            checkBox,
                                            conformExtract,
                                            passwordField,
                                            icCross,
                                            llcheckBox
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if etPassoword is absent, viewID was set to R.id.etPassoword just before the
        // failed lookup, so the message ends with that id's resource name.
        String name = rootView.getResources().getResourceName(viewID);
        String msg  = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(msg);
    }
}
