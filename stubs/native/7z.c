/*
 * Stand-in for the native library 7z (lib7z.so) that vn.dalberen.compress.Archive loads: createArchive writes the
 * archive through stubs/p7zip/ArchiveWriter (7z and tar: commons-compress + xz; zip: zip4j) and reports to the
 * app's ZipCallback as 7-Zip's update callback does: setNumFiles, setTotal, startArchive, then per file getStream,
 * setOperationResult (the count of files written so far) and setCompleted, and addErrorMessage on a failure.
 * Of the options, the format (type), the level and the password are used; the others have no counterpart here.
 */
#include <sys/stat.h>
#include "jni_glue.h"

JNIEXPORT jint JNICALL Java_vn_dalberen_compress_Archive_createArchive(
        JNIEnv *env, jobject self, jstring archiveName, jobjectArray fileNames, jint type, jint method, jint level,
        jint dictionarySize, jboolean solid, jboolean pwdMethod, jlong memLimit, jstring password, jstring subDir,
        jint threadCount, jboolean storeSymlinks, jboolean backup, jstring priority, jboolean delFile,
        jobject callback) {
    jsize count = (*env)->GetArrayLength(env, fileNames);
    jlong total = 0;
    for (jsize i = 0; i < count; i++) {
        jstring name = (jstring) (*env)->GetObjectArrayElement(env, fileNames, i);
        const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
        struct stat st;
        if (stat(chars, &st) == 0 && S_ISREG(st.st_mode)) total += st.st_size;
        (*env)->ReleaseStringUTFChars(env, name, chars);
        (*env)->DeleteLocalRef(env, name);
    }
    call_long(env, callback, "setNumFiles", "(J)J", (jlong) count);
    if ((*env)->ExceptionCheck(env)) return 1;
    call_long(env, callback, "setTotal", "(J)J", total);
    if ((*env)->ExceptionCheck(env)) return 1;
    call_long(env, callback, "startArchive", "(Ljava/lang/String;Z)J", archiveName, JNI_FALSE);
    if ((*env)->ExceptionCheck(env)) return 1;

    jclass wc = (*env)->FindClass(env, "p7zip/ArchiveWriter");
    if (wc == NULL) return 1;
    jmethodID open = (*env)->GetStaticMethodID(env, wc, "open",
            "(Ljava/lang/String;IILjava/lang/String;[Ljava/lang/String;)Lp7zip/ArchiveWriter;");
    jobject writer = (*env)->CallStaticObjectMethod(env, wc, open, archiveName, type, level, password, fileNames);
    jstring error = take_exception(env);
    if (writer == NULL) {
        call_void(env, callback, "addErrorMessage", "(Ljava/lang/String;)V",
                  error != NULL ? error : (*env)->NewStringUTF(env, "Can not open the output archive"));
        return 1;
    }
    jmethodID add = (*env)->GetMethodID(env, wc, "add", "(Ljava/lang/String;)V");
    jlong done = 0, completed = 0;
    for (jsize i = 0; i < count && error == NULL; i++) {
        jstring name = (jstring) (*env)->GetObjectArrayElement(env, fileNames, i);
        call_long(env, callback, "getStream", "(Ljava/lang/String;Z)J", name, JNI_FALSE);
        if ((*env)->ExceptionCheck(env)) break;
        (*env)->CallVoidMethod(env, writer, add, name);
        error = take_exception(env);
        if (error == NULL) {
            const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
            struct stat st;
            if (stat(chars, &st) == 0 && S_ISREG(st.st_mode)) completed += st.st_size;
            (*env)->ReleaseStringUTFChars(env, name, chars);
            call_long(env, callback, "setOperationResult", "(J)J", ++done);
            if ((*env)->ExceptionCheck(env)) break;
            call_long(env, callback, "setCompleted", "(J)J", completed);
            if ((*env)->ExceptionCheck(env)) break;
        }
        (*env)->DeleteLocalRef(env, name);
    }
    jthrowable pending = (*env)->ExceptionOccurred(env);
    (*env)->ExceptionClear(env);
    call_void(env, writer, "close", "()V");
    if (error == NULL) error = take_exception(env);
    (*env)->ExceptionClear(env);
    if (pending != NULL) {
        (*env)->Throw(env, pending);
        return 1;
    }
    if (error != NULL) {
        call_void(env, callback, "addErrorMessage", "(Ljava/lang/String;)V", error);
        return 1;
    }
    return 0;
}
