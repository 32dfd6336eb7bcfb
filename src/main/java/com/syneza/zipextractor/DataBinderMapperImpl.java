/*
 * Maps an inflated view to its data binding object. For the dialog_cannot_open layout, b checks
 * the view's tag, collects its child views, builds an OkDialogHolder, stores it on the view and
 * starts a rebind. collectDependencies supplies the base adapters mapper alongside this one.
 */
package com.syneza.zipextractor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.OkDialogHolder;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import databinding.DataBinderMapper;
import databinding.ViewDataBinding;

import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(1);
        INTERNAL_LAYOUT_ID_LOOKUP = sparseIntArray;
        // Gives the dialog layout the internal code 1, which b checks i against.
        sparseIntArray.put(R.layout.dialog_cannot_open, 1);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(View view) {
        // The lookup uses the dialog layout id, not anything taken from view; with the map as
        // filled above it yields 1, and an absent key gives 0, which returns null.
        int i = INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.dialog_cannot_open);
        if (i > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (i == 1) {
                if ("layout/dialog_cannot_open_0".equals(tag)) {
                    Object viewIds = OkDialogHolder.viewsWithIds;
                    SparseIntArray viewsWithIds = OkDialogHolder.viewsWithIds;
                    Object[] bindings = new Object[4];
                    // The array has four slots, filled by index from viewsWithIds; slots 0 and 3
                    // supply the root layout and the button used below.
                    ViewDataBinding.r(view, bindings, viewsWithIds, true);
                    MaterialButton button = (MaterialButton) bindings[3];
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    AppCompatTextView secondTextView = (AppCompatTextView) bindings[2];
                    AppCompatTextView firstTextView = (AppCompatTextView) bindings[1];
                    OkDialogHolder binding = new OkDialogHolder(view, button, layout);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    // Stores the binding under the dataBinding key so it can be fetched from the
                    // view later.
                    view.setTag(R.id.dataBinding, binding);
                    // Mark everything dirty, then schedule a rebind.
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    binding.s();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for dialog_cannot_open is invalid. Received: " + tag);
            }
            // A code other than 1 has no binding here and yields null.
            return null;
        }
        return null;
    }
}
