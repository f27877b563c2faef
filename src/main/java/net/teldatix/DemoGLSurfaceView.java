/*
 * Hosts a DemoRenderer and passes each touch event to static native functions as per-pointer down
 * or up calls, keyed by pointer id with view coordinates. Down, up and cancel actions report every
 * pointer in the event, pointer-up reports only the lifted one, and moves are sent as repeated
 * downs. When the surface is destroyed, the renderer's native cleanup runs before the superclass
 * tears the surface down.
 */
package net.teldatix;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

class DemoGLSurfaceView extends GLSurfaceView {
	
	DemoRenderer mRenderer;
	
	public DemoGLSurfaceView(Context context) {
		
		super(context);
		
		mRenderer = new DemoRenderer();
        // setRenderer starts the render thread that calls mRenderer's callbacks.
        setRenderer(mRenderer);
		
	}
	
	@Override public boolean onTouchEvent(final MotionEvent event) {
	    
	    int action = event.getActionMasked();
	    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN){
	    	int count = event.getPointerCount();
	    	for (int p = 0; p < count; p++){
	    		sendMultitouchDown(event.getPointerId(p), event.getX(p), event.getY(p));
	    	}
	    }
	    
	    else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
	    	int count = event.getPointerCount();
	    	for (int p = 0; p < count; p++){
	    		sendMultitouchUp(event.getPointerId(p), event.getX(p), event.getY(p));
	    	}
	    }
	    
	    // Only the finger that lifted goes up; the others stay down.
	    else if (action == MotionEvent.ACTION_POINTER_UP){
	    	// getActionIndex gives the index of the pointer that changed; getPointerId turns it
	    	// into the id used in the earlier down calls.
	    	int p = event.getActionIndex();
	    	sendMultitouchUp(event.getPointerId(p), event.getX(p), event.getY(p));
	    }
	    
	    else if (action == MotionEvent.ACTION_MOVE){
	    	int count = event.getPointerCount();
	    	// Moves are passed to native code as repeated downs
	    	for (int p = 0; p < count; p++){
	    		sendMultitouchDown(event.getPointerId(p), event.getX(p), event.getY(p));
	    	}
	    }
	    
		// Throttle the rate of touch events
		SystemClock.sleep(10);
		
		// Returning true consumes the event, so the later pointer actions of the same gesture keep
		// arriving here.
		return true;
	}
	
	@Override public void surfaceDestroyed(SurfaceHolder holder) {
		mRenderer.onSurfaceDestroyed();
		super.surfaceDestroyed(holder);
	}
	
	private static native void sendMultitouchDown(int pointerID, float x, float y);
	
	private static native void sendMultitouchUp(int pointerID, float x, float y);
	
	
}
