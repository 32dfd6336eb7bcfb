/*
 * Holds three lists, an index and the owner while classifyFilesForScan is suspended. invokeSuspend
 * saves the incoming value and calls the method again with null in place of its first argument.
 */
package app.archive;

import java.util.ArrayList;

import continuations.ContinuationImpl;
import coroutines.Continuation;

// Suspension state for FileActions.classifyFilesForScan.
public final class ListStepContinuation extends ContinuationImpl {
    public ArrayList listA;
    public ArrayList listB;
    public ArrayList listC;
    public int index;
    public FileActions frame;
    public int flags;
    public Object result;
    public final FileActions owner;

    public ListStepContinuation(FileActions owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit changes; the remaining bits of flags are kept.
        this.flags |= Integer.MIN_VALUE;
        return owner.classifyFilesForScan(null, this);
    }
}
