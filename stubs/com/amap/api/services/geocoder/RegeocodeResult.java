// Stand-in for the AMap search SDK (com.amap.api.services): the geocoding web service is unreachable here,
// so GeocodeSearch asks the shop server replacement; these are its plain result types.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
