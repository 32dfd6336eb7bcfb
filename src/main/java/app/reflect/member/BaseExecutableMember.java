/*
 * Wraps a reflective Member with its declared return type and parameter types for calls. When an
 * owner class is supplied it becomes the first parameter type. checkInstance requires the receiver
 * to be a non-null instance of the member's declaring class, and checkArguments hands the argument
 * array to CallArguments.check.
 */
package app.reflect.member;

import app.collections.CollectionUtils;
import app.media.util.AppUtils;
import n9.ListBuilder;
import pd.CallArguments;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public abstract class BaseExecutableMember implements ExecutableMember {
    public final List parameterTypes;
    public final Member member;
    public final Class ownerClass;
    public final Type returnType;

    public BaseExecutableMember(Member member, Type returnType, Class cls, Type[] parameterTypes) {
        this.member = member;
        this.returnType = returnType;
        this.ownerClass = cls;
        // When an owner class is given, it leads the parameter type list.
        if (cls != null) {
            ListBuilder listBuilder = new ListBuilder(2);
            listBuilder.add(cls);
            listBuilder.addAll(parameterTypes);
            // For owner Foo and parameters (int, String), the list is [Foo, int, String].
            this.parameterTypes = AppUtils.listOf(listBuilder.toArray(new Type[listBuilder.size()]));
        } else {
            // Without an owner, the list holds just the given parameter types.
            this.parameterTypes = CollectionUtils.asList(parameterTypes);
        }
    }

    public void checkArguments(Object[] args) {
        CallArguments.check(this, args);
    }

    public final void checkInstance(Object obj) {
        // A null receiver and an instance of an unrelated class are rejected alike.
        if (obj == null || !this.member.getDeclaringClass().isInstance(obj)) {
            throw new IllegalArgumentException("An object member requires the object instance passed as the first argument.");
        }
    }

    @Override // app.reflect.member.ExecutableMember
    public final Type getReturnType() {
        return this.returnType;
    }

    @Override // app.reflect.member.ExecutableMember
    public final List getParameterTypes() {
        return this.parameterTypes;
    }

    @Override // app.reflect.member.ExecutableMember
    public final Member getMember() {
        return this.member;
    }

}
