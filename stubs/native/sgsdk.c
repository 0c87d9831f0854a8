/*
 * Stand-in for the engine's native side of the SG account SDK (libsgsdk, not rebuilt here):
 * each native method prints what it received and hands it to GameCallbacks.
 */
#include "game_callbacks.h"

JNIEXPORT void JNICALL Java_com_ixderia_sgsdkproject_sgsdk_SGSDKManagerJNI_nativeInit(JNIEnv *env, jclass cls,
        jstring appKey)
{
    char key[256], call[512];
    snprintf(call, sizeof(call), "nativeInit|%s", game_str(env, appKey, key, sizeof(key)));
    game_record(env, call);
}

JNIEXPORT void JNICALL Java_com_ixderia_sgsdkproject_sgsdk_SGSDKManagerJNI_nativeSetContext(JNIEnv *env, jclass cls,
        jobject context)
{
    game_record(env, context == NULL ? "nativeSetContext|null" : "nativeSetContext|context");
}

JNIEXPORT void JNICALL Java_com_ixderia_sgsdkproject_sgsdk_SGSDKManagerJNI_sgHandler1(JNIEnv *env, jclass cls,
        jint cb, jstring mid, jint code, jstring msg)
{
    char midBuf[256], msgBuf[512], call[1024];
    snprintf(call, sizeof(call), "sgHandler1|%d|%s|%d|%s", cb, game_str(env, mid, midBuf, sizeof(midBuf)), code,
            game_str(env, msg, msgBuf, sizeof(msgBuf)));
    game_record(env, call);
}

JNIEXPORT void JNICALL Java_com_ixderia_sgsdkproject_sgsdk_SGJniSDKManager_nativeSGHandler0(JNIEnv *env, jclass cls,
        jint cb, jint code)
{
    char call[128];
    snprintf(call, sizeof(call), "nativeSGHandler0|%d|%d", cb, code);
    game_record(env, call);
}

JNIEXPORT void JNICALL Java_com_ixderia_sgsdkproject_sgsdk_SGJniSDKManager_nativeSGHandlerAddresses(JNIEnv *env,
        jclass cls, jint cb, jobjectArray addressbook, jint code, jstring msg)
{
    char book[2048], msgBuf[512], call[3072];
    jclass arrays = (*env)->FindClass(env, "java/util/Arrays");
    jmethodID deepToString = (*env)->GetStaticMethodID(env, arrays, "deepToString",
            "([Ljava/lang/Object;)Ljava/lang/String;");
    jstring text = (jstring) (*env)->CallStaticObjectMethod(env, arrays, deepToString, addressbook);
    snprintf(call, sizeof(call), "nativeSGHandlerAddresses|%d|%s|%d|%s", cb, game_str(env, text, book, sizeof(book)),
            code, game_str(env, msg, msgBuf, sizeof(msgBuf)));
    game_record(env, call);
}
