/*
 * Runs on a coroutine as a one-shot step that reports an export outcome: it clears the activity's
 * selection mode, shows the request's message in a custom toast and then dismisses the bottom
 * sheet. invoke builds a fresh copy through create with the same activity, request and fragment,
 * and runs it at once with Unit. The body has no suspension point, so it finishes in that single
 * call.
 */
package app.storage.tasks;

import app.dialog.BindingBottomSheetFragment;
import app.media.events.ActionResult;
import app.media.events.ErrorResult;
import app.util2.AppUtils;
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ExportPathTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InternalStorageActivity activity;
    public final ActionResult request;
    public final BindingBottomSheetFragment fragment;

    public ExportPathTask(InternalStorageActivity storageActivity, ActionResult txtCnt, BindingBottomSheetFragment typFace, Continuation continuation) {
        super(2, continuation);
        this.activity = storageActivity;
        this.request = txtCnt;
        this.fragment = typFace;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailure(obj);
        InternalStorageActivity internalStorageActivity = this.activity;
        AppUtils.resetSelectionMode( internalStorageActivity);
        // The request must be an ErrorResult at run time, or this cast throws ClassCastException
        // before the sheet is dismissed.
        app.media.util.AppUtils.showCustomToast( internalStorageActivity, ((ErrorResult) this.request).message);
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportPathTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportPathTask(this.activity, this.request, this.fragment, continuation);
    }
}
