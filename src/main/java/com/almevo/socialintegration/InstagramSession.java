package com.almevo.socialintegration;

import com.almevo.datamodals.responsemodal.ModalInstaImageList;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Instagram sign-in session: Instagram's login and media service can't be had
 * here, so no account is ever connected and there are no photos.
 */
public class InstagramSession {

    public boolean isConnected() {
        return false;
    }

    public String getUsername() {
        return "";
    }

    public void logout() {
    }

    public List<ModalInstaImageList.Datum> getImages() {
        return new ArrayList<>();
    }
}
