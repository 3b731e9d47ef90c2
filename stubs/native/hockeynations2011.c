/*
 * Stand-in for the native game library libhockeynations2011.so, which cannot be had here. It does
 * no game work: it reports each call that TouchpadNAActivity makes as one line through Java's
 * System.out, and nativeSetFileSystem answers whether the file at the given path can be opened.
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *line) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
			"(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_elritia_hockeynations2011_TouchpadNAActivity_nativePlip(
		JNIEnv *env, jobject activity, jint nbr, jint newDbtk) {
	char line[64];
	snprintf(line, sizeof line, "nativePlip %d %d", nbr, newDbtk);
	report(env, line);
}

JNIEXPORT void JNICALL Java_com_elritia_hockeynations2011_TouchpadNAActivity_nativeProjectCfg(
		JNIEnv *env, jclass type, jint setting, jint value) {
	char line[64];
	snprintf(line, sizeof line, "nativeProjectCfg %d %d", setting, value);
	report(env, line);
}

JNIEXPORT jboolean JNICALL Java_com_elritia_hockeynations2011_TouchpadNAActivity_nativeSetFileSystem(
		JNIEnv *env, jclass type, jstring path, jint offset, jint length) {
	const char *name = (*env)->GetStringUTFChars(env, path, NULL);
	char line[4096];
	snprintf(line, sizeof line, "nativeSetFileSystem %s %d %d", name, offset, length);
	FILE *file = fopen(name, "rb");
	(*env)->ReleaseStringUTFChars(env, path, name);
	report(env, line);
	if (file == NULL) {
		return JNI_FALSE;
	}
	fclose(file);
	return JNI_TRUE;
}
