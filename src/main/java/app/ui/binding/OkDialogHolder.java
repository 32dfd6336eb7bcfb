/*
 * Extends SheetButtonHolder with a static table that maps three layout ids to the numbers 1, 2 and
 * 3, plus a mutable rowId. The constructor hands its views straight to the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public final class OkDialogHolder extends SheetButtonHolder {
    /**
     * Filled once in the static block when the class loads; SparseIntArray.get returns 0 for an id
     * that is not in the table.
     */
    public static final SparseIntArray idMap;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.tvHeader, 1);
        idMap.put(R.id.tvDetail, 2);
        idMap.put(R.id.buttonOk, 3);
    }

    /**
     * Public and not final; it stays 0 until a caller sets it.
     */
    public long rowId;

    public OkDialogHolder(
            @NonNull View rootView,
            @NonNull MaterialButton button,
            @NonNull ConstraintLayout layout
    ) {
        super(rootView, button, layout);
    }
}
