/*
 * On resume, invokeSuspend records the incoming value and re-enters deleteFileViaSaf with a null
 * first argument, so only this object brings values back into the call.
 */
package app.archive;

import continuations.ContinuationImpl;
import coroutines.Continuation;

// Suspension state for FileActions.deleteFileViaSaf.
public final class FStepContinuation extends ContinuationImpl {
    public FileActions helper;
    public int flags;
    public Object result;
    public final FileActions owner;

    public FStepContinuation(FileActions owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits of flags.
        this.flags |= Integer.MIN_VALUE;
        return owner.deleteFileViaSaf(null, this);
    }
}
