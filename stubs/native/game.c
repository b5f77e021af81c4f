/* Stand-in for the native cocos2d-x game (libgame): each command mmHao sends it is printed on Java's System.out. */
#include <jni.h>

static void say(JNIEnv *env, const char *command) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, command));
}

#define COMMAND(name) \
	JNIEXPORT void JNICALL Java_com_telnodex_xingmm_mmHao_##name(JNIEnv *env, jclass cls) { say(env, "game: " #name); }

COMMAND(getProps)
COMMAND(toMenu)
COMMAND(toReplay)
COMMAND(toFail)
COMMAND(buyBOYstore)
COMMAND(startGame)
