/*
 * Hands out one shared display, context and surface, and answers every EGL call with success or a
 * fixed value, with no driver behind it.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Device stand-in for the Robolectric runs only: a pure-Java EGL (android-all's methods are JNI).
 * EGLContext.getEGL() creates it through the application class loader, and the test class path
 * comes first. It offers one ES2 config with 8-bit colour, all that libGDX's AndroidGraphics asks.
 */
public class EGLImpl implements EGL10 {
	private final EGLDisplay display = new EGLDisplayImpl(1);
	private final EGLContext context = new EGLContextImpl(1);
	private final EGLSurface surface = new EGLSurfaceImpl(1);

	private static final class Config extends EGLConfig {
	}

	/**
	 * Reports one config whatever attribs ask and ignores size, unlike Android's EGLImpl, which
	 * lets the driver match them.
	 */
	public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
		if (num != null && num.length > 0) num[0] = 1;
		if (configs != null && configs.length > 0) configs[0] = new Config();
		return true;
	}

	public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num) {
		return eglChooseConfig(d, null, configs, size, num);
	}

	public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
		switch (attribute) {
		case EGL_RED_SIZE: case EGL_GREEN_SIZE: case EGL_BLUE_SIZE: case EGL_ALPHA_SIZE:
			value[0] = 8;
			return true;
		case EGL_DEPTH_SIZE:
			value[0] = 16;
			return true;
		default:
			value[0] = 0;
			return true;
		}
	}

	public boolean eglInitialize(EGLDisplay d, int[] version) {
		if (version != null && version.length >= 2) {
			version[0] = 1;
			version[1] = 4;
		}
		return true;
	}

	public EGLDisplay eglGetDisplay(Object nativeDisplay) { return display; }
	public EGLDisplay eglGetCurrentDisplay() { return display; }
	public EGLContext eglGetCurrentContext() { return context; }
	public EGLSurface eglGetCurrentSurface(int readdraw) { return surface; }
	public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attribs) { return context; }
	public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] attribs) { return surface; }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attribs) { return surface; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] attribs) { return surface; }
	public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
	public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
	public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
	public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attribute, int[] value) { return false; }
	public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attribute, int[] value) { return false; }
	public String eglQueryString(EGLDisplay d, int name) { return ""; }
	/**
	 * Never reports an error here, unlike the real EGL.
	 */
	public int eglGetError() { return EGL_SUCCESS; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
	public boolean eglTerminate(EGLDisplay d) { return true; }
	public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object target) { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
