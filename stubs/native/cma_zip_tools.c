/*
 * Stand-in for the native library cma_zip_tools (libcma_zip_tools.so) that vn.dalberen.compress.Archive loads
 * after lib7z: it holds the class's init. createArchive is in 7z.c; see jni_glue.h for how the work is handed on.
 */
#include "jni_glue.h"

JNIEXPORT void JNICALL Java_vn_dalberen_compress_Archive_init(JNIEnv *env, jclass cls) {
    /* Nothing to set up: the Java half (stubs/p7zip) is looked up on each call, through the caller's loader. */
}
