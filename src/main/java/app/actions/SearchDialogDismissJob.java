/*
 * Coroutine body that closes the search screen's bottom sheet. It collapses the toolbar search
 * view, tries to dismiss the fragment and logs the same tag whatever the outcome, then clears the
 * selection. Around those steps it queues four SearchActionLambda actions on the activity, told
 * apart only by their integer code. By delay value the codes fall as 3 and 4 at 100, 1 at 300 and
 * 2 at 1000, so the order of the runDelayed calls is not the order the actions fire.
 */
package app.actions;

import androidx.appcompat.widget.SearchView;

import com.syneza.zip_extractor.ui.activities.search.SearchActivity;

import app.ui.binding.ActivitySearchBinding;
import app.dialog.BindingBottomSheetFragment;
import app.files.FileUtilsKt;
import logging.AnalyticsHelper;
import logging.AnalyticsLogger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that dismisses the bottom sheet and schedules the
 * search screen's follow-up actions.
 */
public final class SearchDialogDismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SearchActivity activity;
   public final BindingBottomSheetFragment fragment;

   public SearchDialogDismissJob(SearchActivity activity, BindingBottomSheetFragment fragment, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SearchDialogDismissJob(this.activity, this.fragment, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SearchDialogDismissJob job = (SearchDialogDismissJob) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);

      ((SearchView) ((ActivitySearchBinding) this.activity.getBinding()).searchToolbar.searchView).setIconified(true);
      // Queued first, but its 300 delay puts it behind actions 3 and 4, which are queued later
      // with a delay of 100.
      FileUtilsKt.runDelayed(300L,
            new SearchActionLambda(activity, 1));

      final String TAG = "TEST_TAG";
      final BindingBottomSheetFragment dialog = this.fragment;

         // The two branches run the same steps. In each, an exception from dismiss is caught, so
         // the tag is still logged and the steps after this block always run.
         if (dialog.isVisible() && dialog.isAdded()) {
            try {
               dialog.dismiss();
               AnalyticsHelper.INSTANCE.tag(TAG);
               AnalyticsLogger.INSTANCE.log();
            } catch (Exception e) {
               AnalyticsHelper.INSTANCE.tag(TAG);
               e.getMessage();
               AnalyticsLogger.INSTANCE.log();
            }
         } else {
            try {
               dialog.dismiss();
               AnalyticsHelper.INSTANCE.tag(TAG);
               AnalyticsLogger.INSTANCE.log();
            } catch (Exception e) {
               AnalyticsHelper.INSTANCE.tag(TAG);
               e.getMessage();
               AnalyticsLogger.INSTANCE.log();
            }
         }

      // The longest delay here, so action 2 is the last of the four to be scheduled to fire.
      FileUtilsKt.runDelayed(1000L,
            new SearchActionLambda(activity, 2));

      // Runs synchronously, after the dismiss attempt and before any of the delayed actions.
      activity.clearSelection();

      FileUtilsKt.runDelayed(100L,
            new SearchActionLambda(activity, 3));
      FileUtilsKt.runDelayed(100L,
            new SearchActionLambda(
                  activity,
                  4)
            );

      return Unit.INSTANCE;
   }
}
