package com.fennovel.oldman.entity;

import java.util.List;

/**
 * A device's positions on one day (mobile/map/listLocus), with the elder's photo for the marker.
 */
public class TrackBean {
    private String imageUrl;
    private List<LocusItemsBean> locusItems;

    public String getImageUrl() {
        return imageUrl;
    }

    public List<LocusItemsBean> getLocusItems() {
        return locusItems;
    }

    /**
     * One position; lat 0 means the watch had no fix.
     */
    public static class LocusItemsBean {
        private double lat;
        private double lng;
        private String address;
        private String positionTime;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getAddress() {
            return address;
        }

        public String getPositionTime() {
            return positionTime;
        }
    }
}
