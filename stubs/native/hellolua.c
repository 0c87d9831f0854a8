/*
 * Stand-in for the game engine's native library (libhellolua, the Cocos2d-x/Lua game, not rebuilt here):
 * each callback the Java side makes to the game prints what it received and hands it to GameCallbacks.
 */
#include "game_callbacks.h"

JNIEXPORT void JNICALL Java_org_cocos2dx_exten_SGAppUtils_getOnLoginResult(JNIEnv *env, jclass cls,
        jstring nickName, jstring avatarUrl, jstring userId)
{
    char nick[256], avatar[512], uid[128], call[1024];
    snprintf(call, sizeof(call), "getOnLoginResult|%s|%s|%s", game_str(env, nickName, nick, sizeof(nick)),
            game_str(env, avatarUrl, avatar, sizeof(avatar)), game_str(env, userId, uid, sizeof(uid)));
    game_record(env, call);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_exten_SGAppUtils_payForProductResult(JNIEnv *env, jclass cls,
        jint result, jstring info)
{
    char infoBuf[512], call[640];
    snprintf(call, sizeof(call), "payForProductResult|%d|%s", result, game_str(env, info, infoBuf, sizeof(infoBuf)));
    game_record(env, call);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_exten_SGAppUtils_getLocationResult(JNIEnv *env, jclass cls,
        jstring address)
{
    char addressBuf[512], call[640];
    snprintf(call, sizeof(call), "getLocationResult|%s", game_str(env, address, addressBuf, sizeof(addressBuf)));
    game_record(env, call);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_exten_SGAppUtils_getCoordinateResult(JNIEnv *env, jclass cls,
        jfloat longitude, jfloat latitude)
{
    char call[128];
    snprintf(call, sizeof(call), "getCoordinateResult|%.4f|%.4f", longitude, latitude);
    game_record(env, call);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_exten_SGAppUtils_nativeScannerQRCodeCallback(JNIEnv *env, jclass cls,
        jboolean isSuccess, jstring text)
{
    char textBuf[512], call[640];
    snprintf(call, sizeof(call), "nativeScannerQRCodeCallback|%s|%s", isSuccess ? "true" : "false",
            game_str(env, text, textBuf, sizeof(textBuf)));
    game_record(env, call);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_exten_SGAppUtils_getHeadImageResult(JNIEnv *env, jclass cls,
        jstring imagePath)
{
    char path[512], call[640];
    snprintf(call, sizeof(call), "getHeadImageResult|%s", game_str(env, imagePath, path, sizeof(path)));
    game_record(env, call);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_exten_SGAppUtils_feedbackUnreadCountResult(JNIEnv *env, jclass cls,
        jint count)
{
    char call[128];
    snprintf(call, sizeof(call), "feedbackUnreadCountResult|%d", count);
    game_record(env, call);
}
