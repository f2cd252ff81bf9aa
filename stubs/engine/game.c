/*
 * Stand-in for the game's native engine (libgame), which is not rebuilt here. It only receives
 * what the Java side hands the engine (Payment.paySuccess, payFail, payCancel), prints it, and hands
 * it back to Java as the system property "engine.heard", e.g. "paySuccess(GOLD_1)", where a run or
 * a test can read it.
 */
#include <jni.h>
#include <stdio.h>

static void heard(JNIEnv *env, const char *call, jstring arg)
{
    char text[512];
    const char *value = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : "";
    snprintf(text, sizeof text, "%s(%s)", call, value);
    if (arg)
        (*env)->ReleaseStringUTFChars(env, arg, value);
    printf("engine heard %s\n", text);
    fflush(stdout);

    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID setProperty = (*env)->GetStaticMethodID(env, system, "setProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    (*env)->CallStaticObjectMethod(env, system, setProperty,
            (*env)->NewStringUTF(env, "engine.heard"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_ixrobex_oceanus_payment_Payment_paySuccess(JNIEnv *env, jclass cls, jstring productId)
{
    heard(env, "paySuccess", productId);
}

JNIEXPORT void JNICALL Java_com_ixrobex_oceanus_payment_Payment_payFail(JNIEnv *env, jclass cls, jstring message)
{
    heard(env, "payFail", message);
}

JNIEXPORT void JNICALL Java_com_ixrobex_oceanus_payment_Payment_payCancel(JNIEnv *env, jclass cls)
{
    heard(env, "payCancel", NULL);
}
