/*
 * Holds the camera and view settings in static fields and turns them into GL state in SetupCamera:
 * the viewport, a perspective frustum and a y-up look-at view. The setters only store values,
 * which apply at the next SetupCamera.
 */
package dormerix.graphic3d;

import javax.microedition.khronos.opengles.GL10;

/**
 * The 3D camera: viewport and a perspective projection looking from the camera to the target.
 */
public class CGCamera
{
	public static int m_nViewDX, m_nViewDY, m_nViewRectMaxX, m_nViewRectMaxY;
	public static float m_fCameraX, m_fCameraY, m_fCameraZ;
	public static float m_fTargetX, m_fTargetY, m_fTargetZ;

	private static int m_nFOV = 60;
	private static float m_fNearPlane = 1.0f, m_fFarPlane = 500.0f;

	public static void SetFOV(int nFOV)
	{
		m_nFOV = nFOV;
	}

	public static void SetNearPlane(float f)
	{
		m_fNearPlane = f;
	}

	public static void SetFarPlane(float f)
	{
		m_fFarPlane = f;
	}

	public static void SetupCamera(GL10 gl)
	{
		gl.glViewport(0, 0, m_nViewDX, m_nViewDY);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		float fTop = m_fNearPlane * (float)Math.tan(Math.toRadians(m_nFOV / 2.0));
		// The right edge is the top edge scaled by width over height, so 480x800 gives 0.6 fTop; a
		// zero height counts as 1.
		float fRight = fTop * m_nViewDX / Math.max(1, m_nViewDY);
		gl.glFrustumf(-fRight, fRight, -fTop, fTop, m_fNearPlane, m_fFarPlane);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		android.opengl.GLU.gluLookAt(gl, m_fCameraX, m_fCameraY, m_fCameraZ, m_fTargetX, m_fTargetY, m_fTargetZ, 0.0f, 1.0f, 0.0f);
	}
}
