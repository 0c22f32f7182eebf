/*
 * Wraps one gallery image Uri with its string form and a selection flag that a picker can toggle.
 */
package com.almevo.chat_module_revamped.database.Modal;

import android.net.Uri;

public class ModalLocalGallery {

    public final Uri imageUri;
    public String imageUriAsString;
    public boolean isSelected;

    public String getImageUriAsString() {
        return imageUriAsString;
    }

    public void setImageUriAsString(String imageUriAsString) {
        this.imageUriAsString = imageUriAsString;
    }

    public ModalLocalGallery(Uri imageUri) {
        this.imageUri = imageUri;
        // A null Uri leaves the string form null.
        if(imageUri != null) {
            imageUriAsString = imageUri.toString();
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Toggles rather than sets, so calling it twice returns the flag to where it started.
     */
    public void setSelected() {
        this.isSelected = !isSelected;
    }
}
