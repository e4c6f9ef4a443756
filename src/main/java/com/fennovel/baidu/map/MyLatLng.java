/*
 * Parcelable coordinate value used across the wrappers. It holds the Baidu LatLng plus float
 * copies of latitude and longitude, a track index, an angle and an optional address. It also
 * offers coordinate conversions, and each of them returns a new MyLatLng built from its argument,
 * never from this instance.
 */
package com.fennovel.baidu.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.math.BigDecimal;

public class MyLatLng implements Parcelable
{
	public LatLng mLatLng;
	/**
	 * The float copies narrow the doubles and can lose precision; mLatLng keeps the full double
	 * values that the wrappers pass to the map.
	 */
	public float  latitude;
	public float  longitude;

	public int    trackIndex;
	public int    angle;

	public String address;
	
	public MyLatLng(double latitude, double longitude)
	{
		this.latitude = (float) latitude;
		this.longitude = (float) longitude;
		
		mLatLng = new LatLng(latitude, longitude);
	}
	
	public MyLatLng(LatLng mLatLng)
	{
		this(mLatLng.latitude, mLatLng.longitude);
	}
	
	/**
	 * Returns this so the call can be chained right after construction.
	 */
	public MyLatLng setTrackIndex(int trackIndex)
	{
		this.trackIndex = trackIndex;
		
		return this;
	}
	
	public MyLatLng convertFromGps(MyLatLng latLng)
	{
		CoordinateConverter converter = new CoordinateConverter();
		
		// CoordType.GPS 待转换坐标类型
		converter.from(CoordinateConverter.CoordType.GPS);
		
		// 待转换坐标点
		converter.coord(latLng.mLatLng);
		
		// 执行转换操作
		LatLng destLatLng = converter.convert();
		
		return new MyLatLng(destLatLng.latitude, destLatLng.longitude);
	}
	
	/**
	 * Reverses the GPS conversion offset by reflecting the converted point
	 * around the given one, rounded to 6 decimals.
	 */
	public MyLatLng convertGpsOffset(MyLatLng latLng)
	{
		MyLatLng latLngResult = convertFromGps(latLng);
		
		// Each axis is reflected as 2·input − converted. For example, an input of 30.000000 that
		// converts to 30.003000 gives 29.997000.
		double latitude2 = 2 * latLng.mLatLng.latitude - latLngResult.mLatLng.latitude;
		
		double longitude2 = 2 * latLng.mLatLng.longitude - latLngResult.mLatLng.longitude;
		
		// ROUND_HALF_UP at scale 6 turns 29.9970004 into 29.997000. new BigDecimal(double) takes
		// the exact binary value, so the rounding works on that value and not on a decimal text
		// form.
		BigDecimal latitudeBigDecimal = new BigDecimal(latitude2).setScale(6, BigDecimal.ROUND_HALF_UP);
		BigDecimal longitudeBigDecimal = new BigDecimal(longitude2).setScale(6, BigDecimal.ROUND_HALF_UP);
		
		
		return new MyLatLng(latitudeBigDecimal.doubleValue(), longitudeBigDecimal.doubleValue());
	}
	
	public MyLatLng decryptBaidu(MyLatLng gg_lat)
	{
		double bd_lat;
		double bd_lon;
		
		// The input is shifted by fixed offsets and converted to polar form with small sine and
		// cosine corrections. It is then turned back into x and y, which become longitude and
		// latitude.
		double x = gg_lat.mLatLng.longitude - 0.0065;
		double y = gg_lat.mLatLng.latitude - 0.006;
		
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
		
		bd_lon = z * Math.cos(theta);
		bd_lat = z * Math.sin(theta);
		
		return new MyLatLng(bd_lat, bd_lon);
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order must match the read order in the Parcel constructor exactly; a new field
		// has to be added at the same position in both.
		dest.writeParcelable(this.mLatLng, flags);
		dest.writeFloat(this.latitude);
		dest.writeFloat(this.longitude);
		dest.writeInt(this.trackIndex);
		dest.writeInt(this.angle);
		dest.writeString(this.address);
	}
	
	protected MyLatLng(Parcel in)
	{
		this.mLatLng = in.readParcelable(LatLng.class.getClassLoader());
		this.latitude = in.readFloat();
		this.longitude = in.readFloat();
		this.trackIndex = in.readInt();
		this.angle = in.readInt();
		this.address = in.readString();
	}
	
	public static final Parcelable.Creator<MyLatLng> CREATOR = new Parcelable.Creator<MyLatLng>()
	{
		@Override
		public MyLatLng createFromParcel(Parcel source)
		{
			return new MyLatLng(source);
		}
		
		@Override
		public MyLatLng[] newArray(int size)
		{
			return new MyLatLng[ size ];
		}
	};
	
	@Override
	public String toString()
	{
		// angle is not included in this text.
		return "MyLatLng{" +
				"mLatLng=" + mLatLng +
				", latitude=" + latitude +
				", longitude=" + longitude +
				", trackIndex=" + trackIndex +
				", address='" + address + '\'' +
				'}';
	}
}
