/*
 * Inflates the details_bottom_sheet layout, whose root must be a ScrollView, and exposes its okay
 * button, progress bar, value and title text views and the view with ID view through final fields.
 * inflate looks up fourteen IDs in a fixed order and requires every one of them. It then passes
 * twelve of them, plus the root, to the constructor; tvDetails and tv_title_size are checked but
 * not kept. The first missing ID ends inflate with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class DetailsBottomSheetBinding implements ViewBinding {
    /**
     * inflate casts the inflated root to ScrollView only in its return statement. A layout with a
     * different root type therefore fails with ClassCastException, and only after all fourteen
     * lookups succeed.
     */
    public final ScrollView rootView;

    /**
     * Field names differ from the layout IDs. buttonOkay is buttonOkay, tvContain is tv_contain,
     * the title fields are tv_title_*, and view is the view with ID view.
     */
    public final MaterialButton buttonOkay;

    public final ProgressBar progressBar;

    public final TextView tvContain;

    public final TextView tvDate;

    public final TextView tvFileName;

    public final TextView tvPath;

    public final TextView tvSize;

    public final TextView tvTitleContain;

    public final TextView tvTitleDate;

    public final TextView tvTitleFileName;

    public final TextView tvTitlePath;

    /**
     * Typed as plain View and not cast in inflate, so a widget of any type with ID view satisfies
     * it.
     */
    public final View view;

    /**
     * Arguments are stored unchanged and unchecked. Nine of them are TextViews, so swapping two of
     * them here or in the call from inflate still compiles but silently exchanges the fields.
     */
    public DetailsBottomSheetBinding(
        ScrollView rootView,
        MaterialButton buttonOkay,
        ProgressBar progressBar,
        TextView tvContain,
        TextView tvDate,
        TextView tvFileName,
        TextView tvPath,
        TextView tvSize,
        TextView tvTitleContain,
        TextView tvTitleDate,
        TextView tvTitleFileName,
        TextView tvTitlePath,
        View view
    ) {
        this.rootView = rootView;
        this.buttonOkay = buttonOkay;
        this.progressBar = progressBar;
        this.tvContain = tvContain;
        this.tvDate = tvDate;
        this.tvFileName = tvFileName;
        this.tvPath = tvPath;
        this.tvSize = tvSize;
        this.tvTitleContain = tvTitleContain;
        this.tvTitleDate = tvTitleDate;
        this.tvTitleFileName = tvTitleFileName;
        this.tvTitlePath = tvTitlePath;
        this.view = view;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates a new instance of {@link DetailsBottomSheetBinding} from the given {@link LayoutInflater}.
     */
    public static DetailsBottomSheetBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached tree whose root layout_
        // attributes are not applied. Each call inflates a fresh tree, and nothing is cached.
        final View rootView = inflater.inflate(R.layout.details_bottom_sheet, null, false);
        // Tracks the ID of the lookup in progress. If everything up to tv_path is found but
        // tv_size is null, id is R.id.tv_size when control reaches the throw.
        int id;

        // attached views
        id = R.id.buttonOkay;
        // The cast throws ClassCastException if the view with ID buttonOkay is not a
        // MaterialButton.
        final MaterialButton buttonOkay = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.buttonOkay);
        if (buttonOkay != null) {
            id = R.id.progressBar;
            final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar != null) {
                id = R.id.tv_contain;
                final TextView tvContain = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_contain);
                if (tvContain != null) {
                    id = R.id.tv_date;
                    final TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_date);
                    if (tvDate != null) {
                        id = R.id.tvDetails;
                        // tvDetails is checked for presence only. A layout without it fails
                        // inflate even though no field ever exposes it.
                        final TextView tvDetails = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDetails);
                        if (tvDetails != null) {
                            id = R.id.tv_file_name;
                            final TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_file_name);
                            if (tvFileName != null) {
                                id = R.id.tv_path;
                                final TextView tvPath = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_path);
                                if (tvPath != null) {
                                    id = R.id.tv_size;
                                    final TextView tvSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_size);
                                    if (tvSize != null) {
                                        id = R.id.tv_title_contain;
                                        final TextView tvTitleContain = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_contain);
                                        if (tvTitleContain != null) {
                                            id = R.id.tv_title_date;
                                            final TextView tvTitleDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_date);
                                            if (tvTitleDate != null) {
                                                id = R.id.tv_title_file_name;
                                                final TextView tvTitleFileName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_file_name);
                                                if (tvTitleFileName != null) {
                                                    id = R.id.tv_title_path;
                                                    final TextView tvTitlePath = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_path);
                                                    if (tvTitlePath != null) {
                                                        id = R.id.tv_title_size;
                                                        // tvTitleSize is required but not stored. There is a
                                                        // tvSize field but no matching size title field.
                                                        final TextView tvTitleSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_size);
                                                        if (tvTitleSize != null) {
                                                            id = R.id.view;
                                                            final View view = ViewBindings.findChildViewById(rootView, R.id.view);
                                                            if (view != null) {

                                                                // The root cast happens here, after every child
                                                                // lookup. The snake_case IDs such as tv_file_name
                                                                // reach their camelCase fields through this argument
                                                                // order.
                                                                return new DetailsBottomSheetBinding((ScrollView) rootView,
                                                                    buttonOkay, progressBar, tvContain, tvDate, tvFileName,
                                                                    tvPath, tvSize, tvTitleContain, tvTitleDate,
                                                                    tvTitleFileName, tvTitlePath, view);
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
        // Reached only when a lookup returned null. getResourceName turns the numeric id into
        // package:type/name so the message shows the readable layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
