package net.teldatix;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Touch input is forwarded to native code on the UI thread, while the renderer runs on its own GL
 * thread.
 */
class DemoGLSurfaceView extends GLSurfaceView {
	
	DemoRenderer mRenderer;
	
	public DemoGLSurfaceView(Context context) {
		
		super(context);
		
		mRenderer = new DemoRenderer();
        setRenderer(mRenderer);
		
	}
	
	@Override public boolean onTouchEvent(final MotionEvent event) {
	    
	    if (event.getAction() == MotionEvent.ACTION_DOWN){
	    	int count = event.getPointerCount();
	    	for (int p = 0; p < count; p++){
	    		// Coordinates are in view pixels.
	    		sendMultitouchDown(p, event.getX(p), event.getY(p));
	    	}
	    }
	    
	    else if (event.getAction() == MotionEvent.ACTION_UP){
	    	int count = event.getPointerCount();
	    	for (int p = 0; p < count; p++){
	    		sendMultitouchUp(p, event.getX(p), event.getY(p));
	    	}
	    }
	    
	    else if (event.getAction() == MotionEvent.ACTION_MOVE){
	    	int count = event.getPointerCount();
	    	// Moves are passed to native code as repeated downs
	    	for (int p = 0; p < count; p++){
	    		sendMultitouchDown(p, event.getX(p), event.getY(p));
	    	}
	    }
	    
		// Throttle the rate of touch events
		SystemClock.sleep(10);
		
		// Returning true consumes the event, so later events of the same gesture keep arriving
		// here.
		return true;
	}
	
	@Override public void surfaceDestroyed(SurfaceHolder holder) {
		mRenderer.onSurfaceDestroyed();
		super.surfaceDestroyed(holder);
	}
	
	private static native void sendMultitouchDown(int pointerID, float x, float y);
	
	private static native void sendMultitouchUp(int pointerID, float x, float y);
	
	
}
