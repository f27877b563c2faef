/*
 * Maps GLSurfaceView.Renderer callbacks onto static native functions: surface creation calls
 * nativeInit, each size change passes width and height to nativeResize, and each frame calls
 * nativeRender, all on the render thread. nativeDone is reached only through onSurfaceDestroyed.
 */
package net.teldatix;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class DemoRenderer implements GLSurfaceView.Renderer {
    public DemoRenderer() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        nativeInit();
    }
    
    /**
     * Not a Renderer callback; DemoGLSurfaceView calls it when its surface is destroyed.
     */
    public void onSurfaceDestroyed(){
        nativeDone();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        // Called after creation and again on each size change, so rotating the screen from
        // 720x1280 to 1280x720 resizes the native side.
        nativeResize(w, h);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        nativeRender();
    }

    private static native void nativeInit();

    private static native void nativeResize(int w, int h);

    private static native void nativeRender();

    private static native void nativeDone();
    
    private static native void abortSqlConnect();
    
    /**
     * Server name, user name and password come back as raw bytes, and any text decoding is left to
     * the caller.
     */
    private static native byte[] getSqlServerName();
    
    private static native byte[] getSqlUserName();
    
    private static native byte[] getSqlUserPass();
    
    private static native void setErrorSqlConnect(int id);
    
    private static native int getErrorSqlConnect();
    
    private static native int requestSqlConnect();
    
    
}
