/*
 * Keeps the PreferenceKey for readValue while it is suspended. invokeSuspend stores the resumed
 * value and re-enters readValue with a null key, passing this object instead.
 */
package app.archive;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import preferences.PreferenceKey;

// Suspension state for PreferenceReader.readValue.
public final class StepAContinuation extends ContinuationImpl {
    public PreferenceKey frame;
    public int flags;
    public Object result;
    public final PreferenceReader owner;

    public StepAContinuation(PreferenceReader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    final public Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing Integer.MIN_VALUE sets the sign bit and leaves lower bits untouched.
        this.flags |= Integer.MIN_VALUE;
        return owner.readValue(null, this);
    }
}
