// Stand-in for AMap's AMapLocation (com.amap.api.location), which is not served: an Android
// Location with the address fields that android.location.Geocoder gave for it (empty without
// one; the postal code stands for the area code) or an error code and text.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

    private String address = "";
    private String aoiName = "";
    private String adCode = "";
    private int errorCode;
    private String errorInfo = "success";

    AMapLocation(Location location, Address place) {
        super(location);
        if (place != null) {
            address = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : "";
            aoiName = place.getFeatureName() != null ? place.getFeatureName() : "";
            adCode = place.getPostalCode() != null ? place.getPostalCode() : "";
        }
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
