package com.valberel.sqbbxmx.host;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Renderer stand-in for the Robolectric runs only (registered in robolectric.properties): GLES20
 * as libGDX drives it. Other GLES20 calls stay Robolectric no-ops; these hand out object names and
 * report shaders compiled and programs linked through the IntBuffer forms libGDX uses.
 */
@Implements(GLES20.class)
public class ShadowGles20Renderer {
	private static int names;

	private static void fill(int n, int[] out, int offset) {
		for (int i = 0; i < n; i++) out[offset + i] = ++names;
	}

	@Implementation protected static void glGenTextures(int n, int[] out, int offset) { fill(n, out, offset); }
	@Implementation protected static void glGenBuffers(int n, int[] out, int offset) { fill(n, out, offset); }
	@Implementation protected static void glGenFramebuffers(int n, int[] out, int offset) { fill(n, out, offset); }
	@Implementation protected static void glGenRenderbuffers(int n, int[] out, int offset) { fill(n, out, offset); }
	@Implementation protected static int glCreateShader(int type) { return ++names; }
	@Implementation protected static int glCreateProgram() { return ++names; }

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? "OpenGL ES 2.0 Robolectric" : name == GLES20.GL_EXTENSIONS ? "" : "Robolectric";
	}

	@Implementation
	protected static int glCheckFramebufferStatus(int target) {
		return GLES20.GL_FRAMEBUFFER_COMPLETE;
	}
}
