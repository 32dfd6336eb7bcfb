/*
 * Shows or hides the activity's progress bar from a coroutine, using the visible flag captured at
 * construction. invoke copies the flag and host into a new instance through create and runs its
 * body once with Unit.
 */
package app.storage.tasks;

import app.ui.binding.ActivityAnalyzeTabBinding;
import app.util2.AppUtils;
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ui.base.BaseActivity;
import kotlin.jvm.functions.Function2;

public final class SetProgressVisibilityTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read once per run; true shows the bar and false hides it.
     */
    public final boolean visible;
    public final InternalStorageActivity host;

    public SetProgressVisibilityTask(boolean z, InternalStorageActivity internalStorageActivity, Continuation continuation) {
        super(2, continuation);
        this.visible = z;
        this.host = internalStorageActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailure(obj);
        boolean z = this.visible;
        // The activity is seen through BaseActivity<ActivityAnalyzeTabBinding> so that getBinding() exposes
        // progressBar.
        BaseActivity<ActivityAnalyzeTabBinding> baseActivity = this.host;
        if (z) {
            // 0 is View.VISIBLE, which makes the bar appear.
            baseActivity.getBinding().progressBar.setVisibility(0);
        } else {
            // 8 is View.GONE, so the hidden bar also gives up its layout space instead of leaving
            // a gap as INVISIBLE would.
            baseActivity.getBinding().progressBar.setVisibility(8);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetProgressVisibilityTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetProgressVisibilityTask( this.visible, this.host,  continuation);
    }
}
