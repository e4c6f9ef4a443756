/*
 * Device details that can be passed between components as a Parcelable. The Parcel constructor and
 * writeToParcel move address, electricity, update time, SIM, status, coordinates, business and
 * device type, the name card, map type and the dataType flag in one fixed order. The health
 * archive list, carousel images and frequent functions are not written, so an unparcelled copy has
 * them null. NameCardVO is itself Parcelable and travels nested in the same stream; the other
 * nested classes are plain holders.
 */
package com.fennovel.oldman.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceData implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor and allocates arrays of the
     * requested size.
     */
    public static final Creator<DeviceData> CREATOR = new Creator<DeviceData>() {
        @Override
        public DeviceData createFromParcel(Parcel in) {
            return new DeviceData(in);
        }

        @Override
        public DeviceData[] newArray(int size) {
            return new DeviceData[size];
        }
    };
    public String address;
    public String electricity;
    public String gmtUpdate;
    public String simCard;
    public int deviceStatus;
    public boolean dataType;
    public double latitude;
    public double longitude;
    public int businessType;
    public int deviceType;
    public NameCardVO nameCardVO;
    public List<HealthArchiveDetailVOS> healthArchiveDetailVOS;
    public CarouselImages carouselImages;
    public List<FrequentFunctionVOS> frequentFunctionVOS;
    public int mapType;

    /**
     * Reads must follow writeToParcel's order exactly. A field added to only one side shifts every
     * later value into the wrong field.
     */
    protected DeviceData(Parcel in) {
        address = in.readString();
        electricity = in.readString();
        gmtUpdate = in.readString();
        simCard = in.readString();
        deviceStatus = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        businessType = in.readInt();
        deviceType = in.readInt();
        // Uses NameCardVO's class loader so the nested object can be recreated; a null written by
        // writeParcelable comes back as null.
        nameCardVO = in.readParcelable(NameCardVO.class.getClassLoader());
        mapType = in.readInt();
        // The boolean travels as one byte: 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        dataType = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(electricity);
        dest.writeString(gmtUpdate);
        dest.writeString(simCard);
        dest.writeInt(deviceStatus);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(businessType);
        dest.writeInt(deviceType);
        dest.writeParcelable(nameCardVO, flags);
        dest.writeInt(mapType);
        // Written last to mirror the constructor, which reads it after mapType.
        dest.writeByte((byte) (dataType ? 1 : 0));
    }

    public static class FrequentFunctionVOS {
        public String code;
        public String icon;
        public String name;
        public int unReadNum;
    }

    public static class HealthArchiveDetailVOS {
        public String type;
        public String icon;
        public String name;
        public String origin;
        public String unit;
        public String value;
        public String valueUnit;
        public String referenceResult;
        public String deviceCode;
        public String gmtCreate;
    }

    /**
     * Non-static, so every instance holds a reference to an enclosing DeviceData.
     */
    public class CarouselImages {
        public List<String> iphone8;
        public List<String> iphoneX;
    }

    /**
     * Parcelable in its own right so it can travel inside DeviceData's parcel.
     */
    public static class NameCardVO implements Parcelable {
        public static final Creator<NameCardVO> CREATOR = new Creator<NameCardVO>() {
            @Override
            public NameCardVO createFromParcel(Parcel in) {
                return new NameCardVO(in);
            }

            @Override
            public NameCardVO[] newArray(int size) {
                return new NameCardVO[size];
            }
        };
        public String id;
        public String name;
        public String deviceCode;
        public String sex;
        public String imgUrl;
        public String relation;

        /**
         * The order id, deviceCode, imgUrl, name, sex, relation must match writeToParcel below; it
         * differs from the order the fields are declared in.
         */
        protected NameCardVO(Parcel in) {
            id = in.readString();
            deviceCode = in.readString();
            imgUrl = in.readString();
            name = in.readString();
            sex = in.readString();
            relation = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(deviceCode);
            dest.writeString(imgUrl);
            dest.writeString(name);
            dest.writeString(sex);
            dest.writeString(relation);
        }
    }
}
