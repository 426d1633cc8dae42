/*
 * Keeps one shared listener that stores the last accelerometer reading in public fields for other
 * code to read. init must run before onResume, which registers only when the device has an
 * accelerometer; onPause unregisters it.
 */
package dormerix.project_gameplay;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer while the game is in the foreground and keeps its last reading.
 */
public class AndroidAccelerometer implements SensorEventListener
{
	private static AndroidAccelerometer m_Instance = null;

	private SensorManager m_SensorManager = null;
	public float m_fX, m_fY, m_fZ;

	public static AndroidAccelerometer getInstance()
	{
		if (m_Instance == null)
			m_Instance = new AndroidAccelerometer();
		return m_Instance;
	}

	public void init(Context context)
	{
		m_SensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void onResume()
	{
		// Without init the manager is null and nothing is registered.
		Sensor sensor = m_SensorManager == null ? null : m_SensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null)
			m_SensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void onPause()
	{
		if (m_SensorManager != null)
			m_SensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event)
	{
		// The values are the x, y and z accelerations in m/s², as SensorEvent delivers them; each
		// event overwrites the last.
		m_fX = event.values[0];
		m_fY = event.values[1];
		m_fZ = event.values[2];
	}

	public void onAccuracyChanged(Sensor sensor, int nAccuracy)
	{
	}
}
