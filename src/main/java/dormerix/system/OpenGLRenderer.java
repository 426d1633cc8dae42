/*
 * Serves as the game's GL surface, its renderer and its touch listener in one object.
 * onSurfaceCreated sets fixed GL state. onSurfaceChanged writes the view size to CGCamera and
 * ApplicationData; the first time, it also initialises the texture, mesh, billboard and shadow
 * managers and starts the app, and later it reloads only textures. Each frame is throttled to
 * Platform.STEP_DELTA_TIME_IN_MS, resets depth and cull state, clears the buffers and calls
 * ApplicationData.Step. Touches go to MsgManager as codes 1 (down), 0 (up) and 2 (move).
 */
package dormerix.system;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGBillboard;
import dormerix.graphic3d.CGCamera;
import dormerix.graphic3d.CGMeshManager;
import dormerix.graphic3d.CGShadowPlanar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class OpenGLRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, View.OnTouchListener {

	private Context context;
    /**
     * Other classes read the current GL through this field, and it is reassigned on every frame.
     */
    public static GL11 GL = null;
    /**
     * Because this is static, the full initialisation runs once per process, even when a recreated
     * activity builds a new renderer.
     */
    private static boolean firstTimeInit = true;
    
	private long m_nLastRenderTime = 0;
	private long m_nStartRenderTime = 0;
	
	public OpenGLRenderer(Context context) {
		super(context);
		// setRenderer starts the GL thread, so the Renderer callbacks run on that thread while
		// onTouch runs on the UI thread.
		setRenderer(this);
		requestFocus();
		setFocusableInTouchMode(true);
		this.setOnTouchListener(this);
		this.context = context; 
		
		m_nStartRenderTime = 0;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GL = (GL11) gl;
		gl.glClearColor(0,0,0, 0);
		gl.glShadeModel(GL10.GL_SMOOTH);
		
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
	
		gl.glFrontFace(GL10.GL_CW);
        gl.glDisable(GL10.GL_CULL_FACE);
         
        // Enable textures
        gl.glEnable(GL10.GL_TEXTURE_2D);
        
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

		if(Platform.m_bFilteredTexture)
		{        
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		}
		else
		{
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Frame throttle: with a 33 ms step and the previous frame starting at 1000 ms, a call at
		// 1010 ms gives dt = 10 and sleeps 23 ms. The start is recorded after the sleep, so the
		// next dt measures the whole interval. The first frame sees a start time of 0, so it never
		// sleeps.
		if(Platform.STEP_DELTA_TIME_IN_MS > 0)
		{
			m_nLastRenderTime = System.currentTimeMillis();
			long dt = m_nLastRenderTime - m_nStartRenderTime;
			if(dt < Platform.STEP_DELTA_TIME_IN_MS )
			{
				try {
					Thread.sleep(Platform.STEP_DELTA_TIME_IN_MS - dt);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			m_nStartRenderTime = System.currentTimeMillis();
		}
		long nCurrentTime  = System.currentTimeMillis();
		
		//Rendering of the scene
		GL = (GL11) gl;
		
        // This state is set again on every frame, and face culling is enabled here even though
        // onSurfaceCreated disables it.
        GL.glEnable(GL.GL_DEPTH_TEST);
        GL.glFrontFace(GL.GL_CW);
        GL.glDepthMask(true);
        GL.glEnable(GL.GL_CULL_FACE);
		
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        
		ApplicationData.Step();

		m_nLastRenderTime = nCurrentTime;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The sizes are stored before the managers are initialised below, so that initialisation
		// runs with the current dimensions.
		CGCamera.m_nViewDX = width;
		CGCamera.m_nViewDY = height;
		CGCamera.m_nViewRectMaxX = width;
		CGCamera.m_nViewRectMaxY = height;
	
		ApplicationData.screenWidth = width;
		ApplicationData.screenHeight = height;
		
	    Graphic2D.SetClip(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
	    
		if(OpenGLRenderer.firstTimeInit)
		{
			Runtime rt = Runtime.getRuntime();
			long maxMemory = rt.maxMemory();
			Log.i("Memory usage","Max memory:"+rt.maxMemory());
			Log.i("Memory usage","Free memory:"+rt.freeMemory());
			
			if(ApplicationData.screenWidth < 480 || maxMemory < 48*1024*1024)
			{
				Platform.Set100Percent();
			}
			else
			{
				Platform.Set100Percent();
			}
			
			
			TextureManager.Init();
			CGMeshManager.Init();
			CGBillboard.Init();
			CGShadowPlanar.Init();
			
			System.gc();
			Log.i("Memory usage","Free memory after init:"+Runtime.getRuntime().freeMemory());
			
			ApplicationData.startApp();
			
			OpenGLRenderer.firstTimeInit = false;
		}
		else
		{
			// A later surface change may come with a new GL context, so textures are loaded again
			// while the other managers keep their state.
			TextureManager.Init();
		}
		
		// The camera is reset on every surface change: eye at the origin, looking toward (10, 0,
		// 10), 60° field of view, planes at 1 and 500.
		CGCamera.m_fCameraX = 0.f;
		CGCamera.m_fCameraY = 0.f;
		CGCamera.m_fCameraZ = 0.f;
		CGCamera.m_fTargetX = 10.f;
		CGCamera.m_fTargetY = 0.f;
		CGCamera.m_fTargetZ = 10.f;
		
		CGCamera.SetFOV(60);
		CGCamera.SetNearPlane(1.f);
		CGCamera.SetFarPlane(500.f);
		CGCamera.SetupCamera(gl);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
	}
	
	@Override
	public boolean onKeyUp(int _keyCode, KeyEvent event) {
		return super.onKeyUp(_keyCode, event);
	}
	
	@Override
	public boolean onKeyDown(int _keyCode, KeyEvent event) {
		return super.onKeyDown(_keyCode, event);
	}
	

	private int nLastTouchX;
	private int nLastTouchY;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Down stores the point and sends 1; up sets the stored point to -1 and sends 0. A move
		// sends 2 only when the stored point is non-negative, so moves after an up are dropped
		// until the next down. Every event is consumed.
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			nLastTouchX = (int)event.getX();
			nLastTouchY = (int)event.getY();
			
			MsgManager.onTouch( (int)event.getX(), (int)event.getY(), 1);
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{
			nLastTouchX = -1;
			nLastTouchY = -1;
			
			MsgManager.onTouch((int) event.getX(), (int) event.getY(), 0);
		}
		else if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
			if(nLastTouchX >= 0 && nLastTouchY >= 0)
				MsgManager.onTouch((int) event.getX(), (int) event.getY(), 2);
			nLastTouchX = (int)event.getX();
			nLastTouchY = (int)event.getY();
			
		}
		return true;
	}
	
	
	
}
