/*
 * Keeps the helper and name for findDocumentFile while it is suspended. invokeSuspend records the
 * resumed value and calls findDocumentFile again with a null first argument and this object.
 */
package app.archive;

import continuations.ContinuationImpl;
import coroutines.Continuation;

// Suspension state for FileActions.findDocumentFile.
public final class StringStepContinuation extends ContinuationImpl {
    public FileActions helper;
    public String name;
    public int flags;
    public Object result;
    public final FileActions owner;

    public StringStepContinuation(FileActions owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        // Integer.MIN_VALUE is OR-ed in, so only the sign bit of flags changes.
        this.flags |= Integer.MIN_VALUE;
        return owner.findDocumentFile(null, this);
    }
}
