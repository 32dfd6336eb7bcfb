/*
 * Coroutine body that finishes an action started from a bottom sheet on the search screen. It
 * clears the selection, shows a toast with the result's message and dismisses the fragment. The
 * three steps run in that order with no error handling, so a failure in the cast or the toast
 * stops the body before the sheet is dismissed.
 */
package app.actions;

import com.syneza.zip_extractor.ui.activities.search.SearchActivity;

import app.dialog.BindingBottomSheetFragment;
import app.media.events.ActionResult;
import app.media.events.ErrorResult;
import app.media.util.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that clears the selection, shows the result message and
 * dismisses the bottom sheet.
 */
public final class SearchSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SearchActivity activity;
   public final ActionResult actionResult;
   public final BindingBottomSheetFragment fragment;

   /**
    * The fragment is held only so the body can dismiss it. create passes all three captured values
    * on to each new copy.
    */
   public SearchSaveJob(SearchActivity activity, ActionResult actionResult, BindingBottomSheetFragment fragment, Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.actionResult = actionResult;
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SearchSaveJob(this.activity, this.actionResult, this.fragment, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SearchSaveJob job = (SearchSaveJob) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
            activity.clearSelection();
            AppUtils.showCustomToast(activity, ((ErrorResult) actionResult).message);
              // Not wrapped in a try, unlike the dismissal in SearchDialogDismissJob, so an
              // exception from dismiss propagates out of the body.
              fragment.dismiss();
       return Unit.INSTANCE;
   }
}
