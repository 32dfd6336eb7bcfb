package app.collectors;

import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity;

import app.dialog.BindingBottomSheetFragment;
import app.collections.CollectionUtils;
import app.function.TwoArgFunction;
import app.gallery.ImageMetaData;
import app.kotlin.core.UnitValue;
import media.MediaItem;
import app.media.util.ViewUtils;
import app.ui.binding.ListScreenBinding;
import kotlin.ResultKt;
import settings.AppFlags;
import activity.folder.actions.FolderItemAction;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import analytics.AnalyticsHelper;
import analytics.AnalyticsLogger;

public final class ApplyViewChangesCoroutine extends SuspendLambda implements TwoArgFunction {
    public final BindingBottomSheetFragment fragment;
    public final boolean selectionMode;
    public final FolderItemActivity activity;

    public ApplyViewChangesCoroutine(BindingBottomSheetFragment fragment, boolean selectionMode, FolderItemActivity activity, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.selectionMode = selectionMode;
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.fragment.isVisible() && this.fragment.isAdded()) {
            // A failure in dismissSheet is caught and only logged, so the selection reset below
            // always runs.
            try {
                this.fragment.dismiss();
                AnalyticsLogger.INSTANCE.tag("TEST_TAG");
                AnalyticsHelper.log();
            } catch (Exception e) {
                AnalyticsLogger.INSTANCE.tag("TEST_TAG");
                e.getMessage();
                AnalyticsHelper.log();
            }
        } else {
            try {
                this.fragment.dismiss();
                AnalyticsLogger.INSTANCE.tag("TEST_TAG");
                AnalyticsHelper.log();
            } catch (Exception e) {
                AnalyticsLogger.INSTANCE.tag("TEST_TAG");
                e.getMessage();
                AnalyticsHelper.log();
            }
        }
        // True handles the image selection and false handles the video selection. Both sides
        // follow the same steps.
        if (this.selectionMode) {
            this.activity.selectedImageItems.clear();
            ((ListScreenBinding) this.activity.getBinding()).selectionBar.root.setVisibility(8);
            // Selection count 0 is passed after clearing, so the UI sees an empty selection.
            ViewUtils.updateSelection(this.activity, 0, this.activity.selectedImageItems, SelectionCallbacks.IMAGES);
            AppFlags.isAdsEnabled = false;
            ArrayList arrayList = this.activity.selectedImages;
            ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(ImageMetaData.copyUnchecked((ImageMetaData) it.next()));
            }
            // The whole list is redrawn because the selected items were cleared in one step.
            this.activity.getImageMediaAdapter().notifyDataSetChanged();
        } else {
            this.activity.selectedVideoItems.clear();
            ((ListScreenBinding) this.activity.getBinding()).selectionBar.root.setVisibility(8);
            ViewUtils.updateSelection(this.activity, 0, this.activity.selectedVideoItems, SelectionCallbacks.VIDEOS);
            AppFlags.isAdsEnabled = false;
            Iterable iterable = this.activity.selectedVideos;
            ArrayList arrayList3 = new ArrayList(CollectionUtils.sizeOrDefault(iterable));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                arrayList3.add(MediaItem.copyOf((MediaItem) it2.next()));
            }
            this.activity.getVideoMediaAdapter().notifyDataSetChanged();
        }
        FolderItemActivity activity = this.activity;
        // The shared selection is cleared after the type-specific list, on both paths.
        activity.clearSelection();
        FolderItemActivity activity2 = this.activity;
        FolderItemAction folderItemAction = new FolderItemAction(activity2, 1);
        FolderItemAction folderItemAction2 = new FolderItemAction(activity2, 2);
        // Both actions are built on the same activity and handed to runActions together.
        ViewUtils.runActions(activity2, folderItemAction, folderItemAction2);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ApplyViewChangesCoroutine(this.fragment, this.selectionMode, this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once on the caller's thread and returns Unit, not a suspension marker.
        ApplyViewChangesCoroutine coroutine = (ApplyViewChangesCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }
}
