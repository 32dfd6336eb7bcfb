/*
 * Describes an invocable reflective member: its Member, its return and parameter types, and a call
 * over an argument array that may throw reflection errors.
 */
package app.reflect.member;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface ExecutableMember {
    Object call(Object[] objArr) throws IllegalAccessException, InstantiationException, InvocationTargetException;

    List getParameterTypes();

    Member getMember();

    Type getReturnType();
}
