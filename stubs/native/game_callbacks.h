/*
 * Shared by the native stand-ins: print a call the engine received and hand it to
 * org.cocos2dx.lib.GameCallbacks.record, found through the calling class's loader.
 */
#ifndef GAME_CALLBACKS_H
#define GAME_CALLBACKS_H

#include <jni.h>
#include <stdio.h>

static void game_record(JNIEnv *env, const char *call)
{
    printf("[native] %s\n", call);
    fflush(stdout);
    jclass recorder = (*env)->FindClass(env, "org/cocos2dx/lib/GameCallbacks");
    if (recorder == NULL) {
        return;
    }
    jmethodID record = (*env)->GetStaticMethodID(env, recorder, "record", "(Ljava/lang/String;)V");
    jstring text = (*env)->NewStringUTF(env, call);
    (*env)->CallStaticVoidMethod(env, recorder, record, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, recorder);
}

/* A Java string as UTF-8 into buf ("" for null). */
static const char *game_str(JNIEnv *env, jstring value, char *buf, size_t size)
{
    buf[0] = '\0';
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(buf, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    return buf;
}

#endif
