/*
 * Stand-in for the native p7zip / 7z / cma_zip_tools libraries: JNI helpers shared by p7zip.c, 7z.c and
 * cma_zip_tools.c. The libraries hand the archive work on to the Java classes in stubs/p7zip (which use
 * commons-compress, xz, junrar and zip4j) and make the app's callbacks themselves, as the p7zip binding does.
 */
#ifndef JNI_GLUE_H
#define JNI_GLUE_H

#include <jni.h>
#include <stdarg.h>

/* Takes the pending exception off the thread and returns its message (or its toString), or NULL if none. */
static jstring take_exception(JNIEnv *env) {
    jthrowable t = (*env)->ExceptionOccurred(env);
    if (t == NULL) return NULL;
    (*env)->ExceptionClear(env);
    jclass c = (*env)->FindClass(env, "java/lang/Throwable");
    jstring s = (jstring) (*env)->CallObjectMethod(env, t, (*env)->GetMethodID(env, c, "getMessage", "()Ljava/lang/String;"));
    if (s == NULL && !(*env)->ExceptionCheck(env))
        s = (jstring) (*env)->CallObjectMethod(env, t, (*env)->GetMethodID(env, c, "toString", "()Ljava/lang/String;"));
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        s = NULL;
    }
    return s;
}

/* Calls a method of the app's callback object by name; the app's own exceptions stay pending for the caller. */
static jlong call_long(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    va_list args;
    va_start(args, sig);
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    jlong r = m == NULL ? 0 : (*env)->CallLongMethodV(env, obj, m, args);
    va_end(args);
    return r;
}

static jboolean call_bool(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    va_list args;
    va_start(args, sig);
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    jboolean r = m == NULL ? JNI_FALSE : (*env)->CallBooleanMethodV(env, obj, m, args);
    va_end(args);
    return r;
}

static void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    va_list args;
    va_start(args, sig);
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    if (m != NULL) (*env)->CallVoidMethodV(env, obj, m, args);
    va_end(args);
}

static jobject call_object(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    va_list args;
    va_start(args, sig);
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    jobject r = m == NULL ? NULL : (*env)->CallObjectMethodV(env, obj, m, args);
    va_end(args);
    return r;
}

#endif
