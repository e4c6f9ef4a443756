/*
 * Listens to the orientation sensor and reports azimuth changes to one OrientationListener. start
 * looks up the sensor and registers at UI rate, and stop unregisters. setListener must be called
 * before start, because every event that passes the threshold calls the listener directly.
 */
package com.fennovel.baidu.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener
{
	private Context            context;
	private Sensor             sensor;
	private SensorManager      sensorManager;
	private float              lastAzimuth;
	private OrientationListener listener;
	
	public OrientationSensor(Context context)
	{
		this.context = context;
	}
	
	public void start()
	{
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null)
		{
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		}
		
		if (sensor != null && sensorManager != null)
		{
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}
	
	public void stop()
	{
		sensorManager.unregisterListener(this);
	}
	
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION)
		{
			float azimuth = event.values[ 0 ];
			
			// lastAzimuth is updated on every event, so slow drift never fires. From 10.0,
			// readings of 10.8 and then 11.5 each differ by less than 1 and produce no callback.
			// Starting from 0, the first reading above 1 fires.
			if (Math.abs(azimuth - lastAzimuth) > 1)// 本次方向与上次方向变化了超过 1 度,
			// 则发生了有效旋转
			{
				listener.onOrientationChanged(azimuth);
			}
			lastAzimuth = azimuth;
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	
	}
	
	public void setListener(OrientationListener listener)
	{
		this.listener = listener;
	}
	
	public interface OrientationListener
	{
		void onOrientationChanged(float azimuth);
	}
}
