// Stand-in for play-services-places (com.google.android.gms.location.places), which no registry
// serves: a place the user picked.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    LatLng getLatLng();
}
