/*
 * Closes the bottom sheet after a refresh and then starts the activity's callback flow. The body
 * resets selection mode, dismisses the fragment while logging analytics events, and finally passes
 * two AdFlowCallback objects to ViewUtils.runWithCallbacks. invoke clones the task with the same
 * activity and fragment through create and runs it immediately.
 */
package app.storage.tasks;

import app.dialog.BindingBottomSheetFragment;
import app.media.util.ViewUtils;
import app.storage.AdFlowCallback;
import app.util2.AppUtils;
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import analytics.AnalyticsHelper;
import analytics.AnalyticsLogger;
import kotlin.jvm.functions.Function2;

public final class RefreshFragmentTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InternalStorageActivity activity;
    public final BindingBottomSheetFragment fragment;

    public RefreshFragmentTask(InternalStorageActivity internalStorageActivity, BindingBottomSheetFragment bindingBottomSheetFragment, Continuation continuation) {
        super(2, continuation);
        this.activity = internalStorageActivity;
        this.fragment = bindingBottomSheetFragment;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailure(obj);
        InternalStorageActivity internalStorageActivity = this.activity;
        // Selection mode is reset before the sheet is touched, so it is cleared even if dismissing
        // fails.
        AppUtils.resetSelectionMode( internalStorageActivity);
        BindingBottomSheetFragment bindingBottomSheetFragment = this.fragment;
        // Both branches attempt dismiss and log the same events, so the outcome does not depend on
        // whether the sheet is visible and added.
        if (bindingBottomSheetFragment.isVisible() && bindingBottomSheetFragment.isAdded()) {
            try {
                bindingBottomSheetFragment.dismiss();
                AnalyticsLogger.INSTANCE.log("TEST_TAG");
                AnalyticsHelper.logEvent();
            } catch (Exception e) {
                // An exception from dismiss is swallowed after logging, so the callback step below
                // still runs.
                AnalyticsLogger.INSTANCE.log("TEST_TAG");
                e.getMessage();
                AnalyticsHelper.logEvent();
            }
        } else {
            try {
                bindingBottomSheetFragment.dismiss();
                AnalyticsLogger.INSTANCE.log("TEST_TAG");
                AnalyticsHelper.logEvent();
            } catch (Exception e2) {
                AnalyticsLogger.INSTANCE.log("TEST_TAG");
                e2.getMessage();
                AnalyticsHelper.logEvent();
            }
        }
       InternalStorageActivity internalStorageActivity2 = this.activity;
        // The two callbacks share the activity and the true flag and differ only in their last
        // argument, 1 versus 2.
        ViewUtils.runWithCallbacks( internalStorageActivity2, new AdFlowCallback(internalStorageActivity2, true, 1),  new AdFlowCallback(internalStorageActivity2, true, 2));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshFragmentTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshFragmentTask(this.activity, this.fragment, continuation);
    }
}
