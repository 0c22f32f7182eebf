/*
 * Fills a user header: the id goes into the title, the address into the second text view, and the
 * profile image is loaded from the id, email and image URL. Each view is set only when it is
 * non-null.
 */
package com.almevo.chat_module_revamped.utils;

import android.content.Context;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.utility.CommonUtils;

public class DbUiHelper {

    public static void enableUIUser(Context context, String id, String email, String address, RoundedImageView image, TextView textViewTitle, TextView textViewEmail, TextView tvShortName, String displayImageUrl) {
        if (textViewTitle != null) {
            AppUtils.setText(id, textViewTitle);
        }
        if (textViewEmail != null) {
            AppUtils.setText(address, textViewEmail);
        }
        if (image != null) {
            CommonUtils.loadProfileImage(image, tvShortName, id, email, displayImageUrl, context, null);
        }
    }
}
