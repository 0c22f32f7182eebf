// Stand-in for play-services-places' PlacePicker (com.google.android.gms.location.places.ui),
// which no registry serves. The picker is a Google Play services screen that does not exist
// here: building its intent reports that Play services are not available, and no result ever
// holds a place.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

public class PlacePicker {

    /** The picked place, or null when the result holds none. */
    public static Place getPlace(Activity activity, Intent data) {
        return null;
    }

    public static class IntentBuilder {

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
        }
    }
}
