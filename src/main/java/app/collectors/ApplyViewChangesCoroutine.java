/*
 * Closes a bottom-sheet fragment and then resets the FolderItemActivity's selection UI, choosing
 * the image or video lists by selectionMode. invoke creates a fresh instance via create and runs
 * invokeSuspend at once with UnitValue.INSTANCE; nothing suspends, so every step completes before
 * invoke returns. The order matters: the sheet is dismissed first, then the selected items are
 * cleared before the selection bar is redrawn with a count of 0, and the activity's clearSelection
 * and runWithCallbacks come last.
 */
package app.collectors;

import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity;

import app.dialog.BindingBottomSheetFragment;
import kotlin.collections.CollectionsKt;
import app.function.TwoArgFunction;
import app.gallery.ImageMetaData;
import app.kotlin.core.UnitValue;
import app.media.model.MediaItem;
import app.media.SelectionBarKt;
import app.media.util.ViewUtils;
import app.ui.binding.ListScreenBinding;
import kotlin.ResultKt;
import app.files.AppState;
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
    /**
     * True selects the image branch (selected image items, image adapter); false selects the video
     * branch.
     */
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
        // Both branches run the same dismiss and logging, so the visible-and-added check does not
        // change the outcome; any Exception from dismiss is caught and logged under the same tag
        // instead of aborting the reset below.
        if (this.fragment.isVisible() && this.fragment.isAdded()) {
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
        if (this.selectionMode) {
            // Clearing comes before updateSelectionBar so the bar is rebuilt from an already empty
            // list, matching the 0 count passed to it; the trailing lambda ignores its item and
            // returns Unit.
            this.activity.getSelectedImageItems().clear();
            ((ListScreenBinding) this.activity.getBinding()).toolbar.getRoot().setVisibility(8);
            SelectionBarKt.updateSelectionBar(ViewUtils.INSTANCE, this.activity, 0, this.activity.getSelectedImageItems(), item -> kotlin.Unit.INSTANCE);
            AppState.setAdsEnabled(false);
            ArrayList arrayList = this.activity.getSelectedImages();
            // Presizes with collectionSizeOrDefault, which yields the list's size for a Collection
            // and 10 otherwise; each copy keeps every field but sets the boolean argument to
            // false.
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ImageMetaData m = (ImageMetaData) it.next();
                arrayList2.add(m.copy(m.getTitle(), m.getDisplayName(), m.getPath(), m.getSize(), false, m.getUri(), m.getFile(), m.getDate()));
            }
            // notifyDataSetChanged makes the image adapter rebind every row after the selection
            // was cleared.
            this.activity.getImageMediaAdapter().notifyDataSetChanged();
        } else {
            this.activity.getSelectedVideoItems().clear();
            ((ListScreenBinding) this.activity.getBinding()).toolbar.getRoot().setVisibility(8);
            SelectionBarKt.updateSelectionBar(ViewUtils.INSTANCE, this.activity, 0, this.activity.getSelectedVideoItems(), item -> kotlin.Unit.INSTANCE);
            AppState.setAdsEnabled(false);
            Iterable iterable = this.activity.getVideoFiles();
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                MediaItem v = (MediaItem) it2.next();
                arrayList3.add(v.copy(v.getTitle(), v.getDisplayName(), v.getPath(), v.getSize(), v.getDuration(), false, v.getUri(), v.getFile(), v.getIndex(), v.getDateModified()));
            }
            // notifyDataSetChanged makes the video adapter rebind every row after the selection
            // was cleared.
            this.activity.getVideoMediaAdapter().notifyDataSetChanged();
        }
        FolderItemActivity activity = this.activity;
        activity.clearSelection();
        FolderItemActivity activity2 = this.activity;
        // The two actions on the same activity, built with codes 1 and 2, reach runWithCallbacks
        // only after clearSelection has run.
        FolderItemAction folderItemAction = new FolderItemAction(activity2, 1);
        FolderItemAction folderItemAction2 = new FolderItemAction(activity2, 2);
        ViewUtils.runWithCallbacks(activity2, folderItemAction, folderItemAction2);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ApplyViewChangesCoroutine(this.fragment, this.selectionMode, this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ApplyViewChangesCoroutine coroutine = (ApplyViewChangesCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }
}
