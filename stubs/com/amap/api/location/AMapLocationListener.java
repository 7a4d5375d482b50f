// Stand-in for AMap's AMapLocationListener (com.amap.api.location), which is not served:
// AMapLocationClient calls it on the main thread with each fix or error.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
