/*
 * Stand-in for the native library p7zip (libp7zip.so) that vn.dalberen.extract.Archive loads: lists and extracts
 * archives through stubs/p7zip/ArchiveReader (7z and tar: commons-compress + xz; rar: junrar; zip: zip4j) and
 * reports to the app as the p7zip binding does: ArchiveItemsList.addItem(path, date, size, packedSize, isDir)
 * per entry, and ExtractCallback's setTotal, setCurrentFilePath, setOperationResult (7-Zip's results: 0 OK,
 * 2 data error, 9 wrong password), setCompleted, cryptoGetTextPassword and addErrorMessage.
 */
#include <string.h>
#include "jni_glue.h"

#define READER "p7zip/ArchiveReader"
#define READER_SIG "(Ljava/lang/String;Ljava/lang/String;)Lp7zip/ArchiveReader;"
#define STATUS_PASSWORD 888 /* listArchive2: some entries need a password */
#define RESULT_WRONG_PASSWORD 9

JNIEXPORT void JNICALL Java_vn_dalberen_extract_Archive_init(JNIEnv *env, jclass cls) {
    /* Nothing to set up: the Java half is looked up on each call, through the caller's class loader. */
}

static void close_reader(JNIEnv *env, jobject reader) {
    jthrowable pending = (*env)->ExceptionOccurred(env);
    (*env)->ExceptionClear(env);
    call_void(env, reader, "close", "()V");
    (*env)->ExceptionClear(env);
    if (pending != NULL) (*env)->Throw(env, pending);
}

JNIEXPORT jint JNICALL Java_vn_dalberen_extract_Archive_listArchive2(JNIEnv *env, jobject self, jstring archive,
                                                                     jobject list, jstring password) {
    jclass rc = (*env)->FindClass(env, READER);
    if (rc == NULL) return 1;
    jobject reader = (*env)->CallStaticObjectMethod(env, rc, (*env)->GetStaticMethodID(env, rc, "open", READER_SIG),
                                                    archive, password);
    if (reader == NULL) {
        take_exception(env);
        jmethodID needs = (*env)->GetStaticMethodID(env, rc, "needsPassword", "(Ljava/lang/String;)Z");
        return (*env)->CallStaticBooleanMethod(env, rc, needs, archive) ? STATUS_PASSWORD : 1;
    }
    jmethodID add = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, list), "addItem",
                                        "(Ljava/lang/String;Ljava/lang/String;JJZ)V");
    jint status = 0;
    for (;;) {
        jboolean more = call_bool(env, reader, "next", "()Z");
        if ((*env)->ExceptionCheck(env)) {
            take_exception(env);
            if (status == 0) status = 1;
        }
        if (!more) break;
        jobject path = call_object(env, reader, "path", "()Ljava/lang/String;");
        jobject date = call_object(env, reader, "date", "()Ljava/lang/String;");
        jlong size = call_long(env, reader, "size", "()J");
        jlong packed = call_long(env, reader, "packedSize", "()J");
        jboolean dir = call_bool(env, reader, "isDir", "()Z");
        if (call_bool(env, reader, "isEncrypted", "()Z")) status = STATUS_PASSWORD;
        (*env)->CallVoidMethod(env, list, add, path, date, size, packed, dir);
        (*env)->DeleteLocalRef(env, path);
        (*env)->DeleteLocalRef(env, date);
        if ((*env)->ExceptionCheck(env)) break;
    }
    close_reader(env, reader);
    return status;
}

/* fileList: "" for every entry, else entry paths one a line; a folder's path selects what is below it. */
static int selected(const char *list, const char *path) {
    if (list == NULL || *list == 0) return 1;
    size_t n = strlen(path);
    for (const char *p = list; *p;) {
        const char *end = strchr(p, '\n');
        size_t len = end ? (size_t) (end - p) : strlen(p);
        if (len > 0 && n >= len && strncmp(p, path, len) == 0 && (n == len || path[len] == '/')) return 1;
        if (!end) break;
        p = end + 1;
    }
    return 0;
}

static void report_error(JNIEnv *env, jobject callback, jstring message, const char *fallback) {
    if (message == NULL) message = (*env)->NewStringUTF(env, fallback);
    call_void(env, callback, "addErrorMessage", "(Ljava/lang/String;)V", message);
}

JNIEXPORT jint JNICALL Java_vn_dalberen_extract_Archive_extractArchive(JNIEnv *env, jobject self, jstring archive,
                                                                       jstring outDir, jstring fileList,
                                                                       jobject callback) {
    jclass rc = (*env)->FindClass(env, READER);
    if (rc == NULL) return 1;
    jstring password = NULL;
    jmethodID needs = (*env)->GetStaticMethodID(env, rc, "needsPassword", "(Ljava/lang/String;)Z");
    if ((*env)->CallStaticBooleanMethod(env, rc, needs, archive)) {
        password = (jstring) call_object(env, callback, "cryptoGetTextPassword",
                                         "(Ljava/lang/String;)Ljava/lang/String;", archive);
        if ((*env)->ExceptionCheck(env)) return 1;
    }
    jmethodID total = (*env)->GetStaticMethodID(env, rc, "totalSize", "(Ljava/lang/String;Ljava/lang/String;)J");
    jlong size = (*env)->CallStaticLongMethod(env, rc, total, archive, password);
    jobject reader = NULL;
    if (!(*env)->ExceptionCheck(env)) {
        call_long(env, callback, "setTotal", "(J)J", size);
        if ((*env)->ExceptionCheck(env)) return 1;
        reader = (*env)->CallStaticObjectMethod(env, rc, (*env)->GetStaticMethodID(env, rc, "open", READER_SIG),
                                                archive, password);
    }
    if (reader == NULL) {
        jstring message = take_exception(env);
        report_error(env, callback, password != NULL ? NULL : message, "Wrong Password");
        return 1;
    }
    const char *list = fileList == NULL ? NULL : (*env)->GetStringUTFChars(env, fileList, NULL);
    jint failures = 0;
    jlong completed = 0;
    for (;;) {
        jboolean more = call_bool(env, reader, "next", "()Z");
        jstring readError = take_exception(env);
        if (readError != NULL) {
            failures++;
            report_error(env, callback, readError, "Data error");
            break;
        }
        if (!more) break;
        jstring path = (jstring) call_object(env, reader, "path", "()Ljava/lang/String;");
        const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
        int wanted = selected(list, chars);
        (*env)->ReleaseStringUTFChars(env, path, chars);
        if (wanted) {
            jlong entrySize = call_long(env, reader, "size", "()J");
            jboolean dir = call_bool(env, reader, "isDir", "()Z");
            call_long(env, callback, "setCurrentFilePath", "(Ljava/lang/String;J)J", path, entrySize);
            if ((*env)->ExceptionCheck(env)) break;
            jmethodID extract = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, reader), "extract",
                                                    "(Ljava/lang/String;)I");
            jint result = (*env)->CallIntMethod(env, reader, extract, outDir);
            jstring message = take_exception(env);
            if (message != NULL) result = 2;
            call_long(env, callback, "setOperationResult", "(IJZ)J", result, entrySize, dir);
            if ((*env)->ExceptionCheck(env)) break;
            if (result != 0) {
                failures++;
                report_error(env, callback, result == RESULT_WRONG_PASSWORD ? NULL : message,
                             result == RESULT_WRONG_PASSWORD ? "Wrong Password" : "Data error");
                if (result == RESULT_WRONG_PASSWORD || (*env)->ExceptionCheck(env)) break;
            }
            completed += entrySize;
            call_long(env, callback, "setCompleted", "(J)J", completed);
            if (message != NULL) (*env)->DeleteLocalRef(env, message);
            if ((*env)->ExceptionCheck(env)) break;
        }
        (*env)->DeleteLocalRef(env, path);
    }
    if (list != NULL) (*env)->ReleaseStringUTFChars(env, fileList, list);
    close_reader(env, reader);
    return failures == 0 ? 0 : 1;
}
