package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Device stand-in for the Robolectric runs only: android-all's EGLContextImpl builds a GLImpl whose
 * static initializer is JNI. EGL10's own initializer creates EGL_NO_CONTEXT from this class, so
 * AndroidGraphics could not touch EGL10 without it. Found ahead of android-all on the test class path.
 */
public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(mEGLContext);
	}
}
