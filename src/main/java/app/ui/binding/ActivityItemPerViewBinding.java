/*
 * Turns the file viewer layout into typed fields. inflate builds the view tree with no parent and
 * passes it to bind. bind finds each required child by id in a fixed order and throws through
 * missing as soon as one is absent. The header is found as a plain view and then wrapped by
 * EmptyStateBinding.bind, which checks its own seven children in turn, so a header lacking any of
 * them also stops the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R;

/** The file viewer (activity_item_per_view): its header, the pages, the ad frame and the bottom button. */
public final class ActivityItemPerViewBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final EmptyStateBinding toolbar;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final FrameLayout nativeAdContainer;
    @NonNull public final ImageView bottomButton;

    public ActivityItemPerViewBinding(@NonNull ConstraintLayout root, @NonNull EmptyStateBinding toolbar, @NonNull ViewPager2 viewPager, @NonNull FrameLayout nativeAdContainer, @NonNull ImageView bottomButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.nativeAdContainer = nativeAdContainer;
        this.bottomButton = bottomButton;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityItemPerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the tree detached, and any layout attributes on its top
        // element that need a parent are not applied at this point.
        View root = inflater.inflate(R.layout.activity_item_per_view, null, false);
        return bind(root);
    }

    @NonNull
    public static ActivityItemPerViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.header;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) return missing(rootView, id);
        EmptyStateBinding toolbar = EmptyStateBinding.bind(toolbarView);
        id = R.id.viewPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) return missing(rootView, id);
        id = R.id.nativeAdContainer;
        FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
        if (nativeAdContainer == null) return missing(rootView, id);
        id = R.id.bottomButton;
        ImageView bottomButton = ViewBindings.findChildViewById(rootView, id);
        if (bottomButton == null) return missing(rootView, id);
        // The cast holds only if the layout's top element is a ConstraintLayout, and the found
        // children are passed in the constructor's order.
        return new ActivityItemPerViewBinding((ConstraintLayout) rootView, toolbar, viewPager, nativeAdContainer, bottomButton);
    }

    /**
     * It is declared generic so bind can write return missing(...) for any result type. It never
     * returns, always throwing a NullPointerException whose message ends with the full resource
     * name of the id, such as package:id/viewPager.
     */
    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
