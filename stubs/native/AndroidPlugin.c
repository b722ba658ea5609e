/* Stand-in for the game's native library (libAndroidPlugin.so): each JNI native hands its message
 * to the game's scripts through UnityPlayer.UnitySendMessage(class, method, message). */
#include <jni.h>
#include <stdio.h>

static void send(JNIEnv *env, const char *cls, const char *method, jstring message)
{
	jclass player = (*env)->FindClass(env, "com/unity3d/player/UnityPlayer");
	jmethodID sendMessage = (*env)->GetStaticMethodID(env, player, "UnitySendMessage",
		"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
	(*env)->CallStaticVoidMethod(env, player, sendMessage, (*env)->NewStringUTF(env, cls),
		(*env)->NewStringUTF(env, method), message);
}

static void sendInt(JNIEnv *env, const char *cls, const char *method, jint value)
{
	char text[16];
	snprintf(text, sizeof text, "%d", (int) value);
	send(env, cls, method, (*env)->NewStringUTF(env, text));
}

#define PACKAGE(cls, method) Java_com_taltarex_unity_plugin_##cls##_JNI##method
#define STRING_NATIVE(cls, method) \
	JNIEXPORT void JNICALL PACKAGE(cls, method)(JNIEnv *env, jclass c, jstring message) \
	{ send(env, #cls, #method, message); }
#define INT_NATIVE(cls, method) \
	JNIEXPORT void JNICALL PACKAGE(cls, method)(JNIEnv *env, jclass c, jint value) \
	{ sendInt(env, #cls, #method, value); }
#define VOID_NATIVE(cls, method) \
	JNIEXPORT void JNICALL PACKAGE(cls, method)(JNIEnv *env, jclass c) \
	{ send(env, #cls, #method, (*env)->NewStringUTF(env, "")); }

STRING_NATIVE(QuickSDKPluginCallback, OnInit)
STRING_NATIVE(QuickSDKPluginCallback, OnLogin)
STRING_NATIVE(QuickSDKPluginCallback, OnLogout)
STRING_NATIVE(QuickSDKPluginCallback, OnSwitchAccount)
STRING_NATIVE(QuickSDKPluginCallback, OnPay)
STRING_NATIVE(QuickSDKPluginCallback, OnExit)

INT_NATIVE(AndroidPluginCallback, OnEnterForeground)
VOID_NATIVE(AndroidPluginCallback, OnEnterBackground)
VOID_NATIVE(AndroidPluginCallback, OnTerminate)
INT_NATIVE(AndroidPluginCallback, OnKeyUp)
STRING_NATIVE(AndroidPluginCallback, OnRequestPermission)
INT_NATIVE(AndroidPluginCallback, OnBatteryChanged)

/* The game reads its assets through this manager; the stand-in reports that it got one. */
JNIEXPORT void JNICALL PACKAGE(AndroidPlugin, SetAssetManager)(JNIEnv *env, jclass c, jobject assetManager)
{
	send(env, "AndroidPlugin", "SetAssetManager", (*env)->NewStringUTF(env, assetManager ? "set" : "null"));
}
