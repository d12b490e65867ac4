/*
 * Static OpenGL ES 2.0 helpers: one turns a pending GL error into a RuntimeException with the
 * caller's message, the other copies floats into a direct native-order buffer.
 */
package com.zalnolio.webrtc;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 *************************************************
 * 
 * OpenGL小帮手
 * 
 ************************************************* 
 */
public class GlUtil {
	private GlUtil() {
	}

	// 日志TAG
	private final static String TAG = "GlUtil";

	/**
	 * 检查OpenGL错误
	 */
	public static void checkNoGLES2Error(String msg) {
		int error = GLES20.glGetError();
		if (error != GLES20.GL_NO_ERROR) {
			throw new RuntimeException(msg + ": GLES20 error: " + error);
		}
	}

	/**
	 * 创建一个Float数据流
	 */
	public static FloatBuffer createFloatBuffer(float[] coords) {
		// Four bytes per float, e.g. 8 coords need 32 bytes; position is reset to 0 so reads start
		// at the first value.
		ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(coords);
		fb.position(0);
		return fb;
	}
}
