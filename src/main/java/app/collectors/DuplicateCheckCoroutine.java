/*
 * Reports an error result to the user from a MediaPickerFragment2 and then tears down the picker
 * state. invoke builds a fresh copy via create and runs invokeSuspend immediately with
 * UnitValue.INSTANCE, so the toast, the selection reset and the dismiss all happen before it
 * returns.
 */
package app.collectors;

import app.dialog.BindingBottomSheetFragment;
import app.media.MediaPickerFragment2;
import app.media.events.ActionResult;
import app.media.events.ErrorResult;
import app.media.util.AppUtils;
import kotlin.ResultKt;
import app.function.TwoArgFunction;
import app.kotlin.core.UnitValue;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DuplicateCheckCoroutine extends SuspendLambda implements TwoArgFunction {
    /**
     * Must be an ErrorResult at run time; invokeSuspend casts it, and a different ActionResult
     * would throw ClassCastException.
     */
    public final ActionResult resultState;
    public final MediaPickerFragment2 dialogHost;
    public final BindingBottomSheetFragment worker;

    public DuplicateCheckCoroutine(ActionResult resultState, MediaPickerFragment2 dialogHost, BindingBottomSheetFragment worker, Continuation completion) {
        super(2, completion);
        this.resultState = resultState;
        this.dialogHost = dialogHost;
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The match ignores case, so a message such as "duplicate file" or "DUPLICATE" shows the
        // fixed text, while any other message is shown unchanged.
        if (StringsKt.contains(((ErrorResult) this.resultState).message, "Duplicate", true)) {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when this runs.
            AppUtils.showCustomToast(this.dialogHost.requireContext(), "Duplicate files found");
        } else {
            AppUtils.showCustomToast(this.dialogHost.requireContext(), ((ErrorResult) this.resultState).message);
        }
        this.dialogHost.resetSelection();
        this.worker.dismiss();
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DuplicateCheckCoroutine(this.resultState, this.dialogHost, this.worker, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DuplicateCheckCoroutine coroutine = (DuplicateCheckCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }
}
