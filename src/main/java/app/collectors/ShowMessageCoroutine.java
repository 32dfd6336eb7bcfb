/*
 * Shows an error message as a toast on a FolderItemActivity and then dismisses a bottom-sheet
 * fragment. invoke creates a fresh instance through create and calls invokeSuspend at once with
 * UnitValue.INSTANCE. The toast is therefore posted before the sheet is dismissed, and both finish
 * before invoke returns.
 */
package app.collectors;

import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity;

import app.dialog.BindingBottomSheetFragment;
import app.function.TwoArgFunction;
import app.kotlin.core.UnitValue;
import app.media.events.ActionResult;
import app.media.events.ErrorResult;
import app.media.util.AppUtils;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ShowMessageCoroutine extends SuspendLambda implements TwoArgFunction {
    public final FolderItemActivity activity;
    /**
     * Must be an ErrorResult when the body runs; it is cast without a check, so another
     * ActionResult type throws ClassCastException.
     */
    public final ActionResult state;
    public final BindingBottomSheetFragment worker;

    public ShowMessageCoroutine(FolderItemActivity activity, ActionResult state, BindingBottomSheetFragment worker, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.state = state;
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows the exception if result holds a failure, so a failed resume
        // skips the toast and leaves the worker open.
        ResultKt.throwOnFailure(result);
        String str = ((ErrorResult) this.state).message;
        AppUtils.showCustomToast(this.activity, str);
        this.worker.dismiss();
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowMessageCoroutine(this.activity, this.state, this.worker, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowMessageCoroutine coroutine = (ShowMessageCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }
}
