// Stand-in for the AMap search SDK (com.amap.api.services): the geocoding web service is unreachable here,
// so GeocodeSearch asks the shop server replacement; these are its plain result types.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;

    // city: the city to search in; one service-wide gazetteer here.
    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }
}
