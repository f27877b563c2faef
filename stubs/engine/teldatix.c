/*
 * Stand-in for libteldatix, the native game library (game logic, GL renderer, OpenSL audio), which
 * is not rebuilt here. It implements only the natives that the Java code calls. It logs each call,
 * in order, one line each with the native's name and its arguments, and answers each getter from a
 * table of values kept under the getter's own name (unset: 0, false or null). The app or a test sets
 * those values, reads the log and clears both through net.teldatix.NativeEngine (stubs/java).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_VALUES 64

static char *names[MAX_VALUES];
static char *values[MAX_VALUES];
static int count;
static char *record;
static size_t used, room;
static jobject envObj;
static int keyboardShown;

static void note(const char *format, ...)
{
	va_list args;
	va_start(args, format);
	int n = vsnprintf(NULL, 0, format, args);
	va_end(args);
	if (used + n + 2 > room) {
		room = (used + n + 2) * 2;
		record = realloc(record, room);
	}
	va_start(args, format);
	vsnprintf(record + used, n + 1, format, args);
	va_end(args);
	used += n;
	record[used++] = '\n';
	record[used] = '\0';
}

static int find(const char *name)
{
	for (int i = 0; i < count; i++) {
		if (strcmp(names[i], name) == 0) {
			return i;
		}
	}
	return -1;
}

/* value NULL unsets the name */
static void put(const char *name, const char *value)
{
	int i = find(name);
	if (i < 0) {
		if (count == MAX_VALUES) {
			return;
		}
		i = count++;
		names[i] = strdup(name);
		values[i] = NULL;
	}
	free(values[i]);
	values[i] = value ? strdup(value) : NULL;
}

static const char *value(const char *name)
{
	int i = find(name);
	return i < 0 ? NULL : values[i];
}

static jint number(const char *name)
{
	note("%s", name);
	const char *v = value(name);
	return v ? atoi(v) : 0;
}

/* a pending request is answered once, then cleared */
static jboolean once(const char *name)
{
	jint n = number(name);
	put(name, "0");
	return n != 0;
}

static jstring text(JNIEnv *env, const char *name)
{
	note("%s", name);
	const char *v = value(name);
	return v ? (*env)->NewStringUTF(env, v) : NULL;
}

static void noteText(JNIEnv *env, const char *name, jstring s)
{
	const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
	note("%s %s", name, c ? c : "null");
	if (c) {
		(*env)->ReleaseStringUTFChars(env, s, c);
	}
}

#define ACT(name) JNICALL Java_net_teldatix_DemoActivity_##name
#define FLAG(name) JNIEXPORT jboolean ACT(name)(JNIEnv *env, jclass c) { return number(#name) != 0; }
#define ONCE(name) JNIEXPORT jboolean ACT(name)(JNIEnv *env, jclass c) { return once(#name); }
#define TEXT(name) JNIEXPORT jstring ACT(name)(JNIEnv *env, jclass c) { return text(env, #name); }
#define CALL(name) JNIEXPORT void ACT(name)(JNIEnv *env, jobject o) { note(#name); }
#define NUMBER(name) JNIEXPORT void ACT(name)(JNIEnv *env, jclass c, jint n) { note(#name " %d", n); }
#define DISABLE(name, getter) \
	JNIEXPORT void ACT(name)(JNIEnv *env, jclass c) { note(#name); put(#getter, "0"); }

FLAG(getInGame)
FLAG(getMillenialEnabled)
FLAG(getMopubEnabled)
FLAG(getMobfoxEnabled)
FLAG(getAdmobEnabled)
FLAG(getChartBoostEnabled)
FLAG(doVibrate)
ONCE(doExit)
ONCE(doOpenUrl)
ONCE(doCB)
ONCE(doFB)
TEXT(getMopubId)
TEXT(getMillenialId)
TEXT(getAlertText)
TEXT(getAdmobId)
TEXT(getFlurryId)
TEXT(getUrl)
TEXT(getFBmess)
TEXT(getFBlink)
TEXT(getFBlinkUrl)
TEXT(getFBpictureUrl)
CALL(quitApp)
CALL(initFileSys)
CALL(createEngine)
CALL(createBufferQueueAudioPlayer)
CALL(nativePause)
CALL(nativeResume)
NUMBER(addAdClick)
NUMBER(addAdRefresh)
NUMBER(sendNetworkConnectivity)
NUMBER(nativeAdsHeight)
NUMBER(sendKey)
DISABLE(disableAdmob, getAdmobEnabled)
DISABLE(disableMopub, getMopubEnabled)
DISABLE(disableFlurry, getFlurryEnabled)
DISABLE(disableMillennial, getMillenialEnabled)
DISABLE(stopVibrate, doVibrate)

JNIEXPORT jint ACT(getLocale)(JNIEnv *env, jclass c) { return number("getLocale"); }
JNIEXPORT void ACT(setUUID)(JNIEnv *env, jobject o, jstring s) { noteText(env, "setUUID", s); }
JNIEXPORT void ACT(setMacAddress)(JNIEnv *env, jobject o, jstring s) { noteText(env, "setMacAddress", s); }

JNIEXPORT void ACT(nativeLocale)(JNIEnv *env, jclass c, jchar x, jchar y, jchar z)
{
	jchar chars[] = { x, y, z };
	noteText(env, "nativeLocale", (*env)->NewString(env, chars, 3));
}

/* the activity, through which setKbd shows and hides the soft keyboard */
JNIEXPORT void ACT(setEnvObj)(JNIEnv *env, jobject activity)
{
	note("setEnvObj");
	if (envObj) {
		(*env)->DeleteGlobalRef(env, envObj);
	}
	envObj = (*env)->NewGlobalRef(env, activity);
}

JNIEXPORT void ACT(setKbd)(JNIEnv *env, jclass c)
{
	note("setKbd");
	keyboardShown = !keyboardShown;
	if (envObj) {
		jclass type = (*env)->GetObjectClass(env, envObj);
		const char *method = keyboardShown ? "showSoftKeyboard" : "hideSoftKeyboard";
		(*env)->CallVoidMethod(env, envObj, (*env)->GetMethodID(env, type, method, "()V"));
	}
}

JNIEXPORT void JNICALL Java_net_teldatix_DemoRenderer_nativeInit(JNIEnv *env, jclass c) { note("nativeInit"); }
JNIEXPORT void JNICALL Java_net_teldatix_DemoRenderer_nativeRender(JNIEnv *env, jclass c) { note("nativeRender"); }
JNIEXPORT void JNICALL Java_net_teldatix_DemoRenderer_nativeDone(JNIEnv *env, jclass c) { note("nativeDone"); }

JNIEXPORT void JNICALL Java_net_teldatix_DemoRenderer_nativeResize(JNIEnv *env, jclass c, jint w, jint h)
{
	note("nativeResize %d %d", w, h);
}

JNIEXPORT void JNICALL Java_net_teldatix_DemoGLSurfaceView_sendMultitouchDown(JNIEnv *env, jclass c,
		jint p, jfloat x, jfloat y)
{
	note("sendMultitouchDown %d %g %g", p, x, y);
}

JNIEXPORT void JNICALL Java_net_teldatix_DemoGLSurfaceView_sendMultitouchUp(JNIEnv *env, jclass c,
		jint p, jfloat x, jfloat y)
{
	note("sendMultitouchUp %d %g %g", p, x, y);
}

/* net.teldatix.NativeEngine: the control of this stand-in */
JNIEXPORT void JNICALL Java_net_teldatix_NativeEngine_set(JNIEnv *env, jclass c, jstring name, jstring v)
{
	const char *n = (*env)->GetStringUTFChars(env, name, NULL);
	const char *s = v ? (*env)->GetStringUTFChars(env, v, NULL) : NULL;
	put(n, s);
	(*env)->ReleaseStringUTFChars(env, name, n);
	if (s) {
		(*env)->ReleaseStringUTFChars(env, v, s);
	}
}

JNIEXPORT jstring JNICALL Java_net_teldatix_NativeEngine_log(JNIEnv *env, jclass c)
{
	return (*env)->NewStringUTF(env, record ? record : "");
}

JNIEXPORT void JNICALL Java_net_teldatix_NativeEngine_clear(JNIEnv *env, jclass c)
{
	for (int i = 0; i < count; i++) {
		free(names[i]);
		free(values[i]);
	}
	count = 0;
	used = 0;
	if (record) {
		record[0] = '\0';
	}
	keyboardShown = 0;
}
