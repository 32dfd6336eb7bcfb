package activity.folder.actions;

import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity;


import app.media.util.ViewUtils;
import kotlin.ResultKt;
import app.function.TwoArgFunction;
import app.kotlin.core.UnitValue;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that hands both item lists to ViewUtils.transferItems in the move position.
 */
public final class MoveItemsCoroutine extends SuspendLambda implements TwoArgFunction {
    public final FolderItemActivity activity;
    public final List items;
    public final List extraItems;

    public MoveItemsCoroutine(FolderItemActivity activity, List items, List extraItems, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.items = items;
        this.extraItems = extraItems;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine resumes with a failure result, it rethrows before any transfer starts.
        ResultKt.throwOnFailure(result);
        ArrayList arrayList = new ArrayList(this.items);
        ArrayList arrayList2 = new ArrayList(this.extraItems);
        // extraItems goes in the fourth slot and the third stays null. CopyItemsCoroutine swaps
        // these two slots.
        ViewUtils.transferItems(
                this.activity,
                arrayList,
                null,
                arrayList2);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored. Each start gets a fresh instance with the same activity
        // and lists.
        return new MoveItemsCoroutine(this.activity, this.items, this.extraItems, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once on the caller's thread and returns Unit, not a suspension marker.
        MoveItemsCoroutine coroutine = (MoveItemsCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        UnitValue unitValue = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unitValue);
        return unitValue;
    }
}
