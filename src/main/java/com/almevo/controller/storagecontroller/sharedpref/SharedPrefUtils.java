/*
 * Wraps an inherited preference store as a process-wide singleton with typed save and read
 * helpers, plus static shortcuts for user-session values such as the user ID, token and chat
 * password. getInstance creates the single instance on first use and loads any stored
 * image-transformation JSON into a static cache, which getImageTransFormation later serves or
 * fills with defaults. Lists and maps are kept as strings: likes as Gson JSON arrays and
 * suggestion maps through ObjectSerializer. Longs written through saveValueIntoPreference go to a
 * separate plain preference file, so they must be read back with getValueLong, not getValue.
 */
package com.almevo.controller.storagecontroller.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.almevo.datamodals.ImageTransFormation;
import com.almevo.datamodals.Suggestion;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SharedPrefUtils extends SecurePreferences {

    /**
     * Storage key names; the string value, not the constant name, is what gets saved, and several
     * differ (USER_ID is stored as "USERID"), so changing a value strands data already stored
     * under the old one.
     */
    public interface KEY {
        String CHAT_SYNC_LAST_TIME_USER_THREAD = "CHAT_SYNC_LAST_TIME_USER_THREAD";
        String IS_SELLER = "isSeller";
        String IS_ONBORD_SHOW_EMAIL = "IS_ONBORD_SHOW_EMAIL";
        String APP_PERMISSION_CAMERA_CLICK_NEVER_ASK = "APP_PERMISSION_CAMERA_CLICK_NEVER_ASK";
        String APP_PERMISSION_GALLERY_CLICK_NEVER_ASK = "APP_PERMISSION_GALLERY_CLICK_NEVER_ASK";

        String SELECTED_INTEREST = "SELECTED_INTEREST";
        String SEARCH_TRENDS = "SEARCH_TRENDS";
        String USER_IMAGE = "USER_IMAGE";
        String MESSAGE_PERMISSIONS_DENAY = "MESSAGE_PERMISSIONS_DENAY";
        String isAnalyticsEnable = "isAnalyticsEnable";
        String USER_UNIQUE_NAME = "USER_UNIQUE_NAME";
        String SKIPP_USER = "SKIPP_USER";
        String AdvertisingIdClient = "AdvertisingIdClient";
        String is_coupon_on = "is_coupon_on";
        String IS_COUPON_FROM_CHAT_CLICKED = "IS_COUPON_FROM_CHAT_CLICKED";
        String isAppReferralEnable = "isAppReferralEnable";
        String IS_SHOPS_TAB_FIRST = "IS_SHOPS_TAB_FIRST";
        String UPDATETIME = "UPDATETIME";
        String SIGIN_IN = "SIGININ";
        String NOT_SHOW_INSTAGRAMDIALOG = "NOT_SHOW_INSTAGRAMDIALOG";
        String IS_CONFORM_DIALOG_NEED = "IS_CONFORM_DIALOG_NEED";
        String SMACK_ACCOUNT = "SMACKACCOUNT";
        String XMPP_PASSWORD = "XMPPPASSWORD";
        String NETWORK_TYPE = "NETWORK_TYPE";
        String USERPINCODE = "USERPINCODE";
        String OPENAPPUPDATETIME = "OPENAPPUPDATETIME";
        String DIFFERANCE = "DIFFERANCE";
        String IS_GCM_TOKEN_GENERETED = "TOKENGENERATED";
        String CHECKOUT_THREE_STEP = "CHECKOUT_THREE_STEP";
        String IS_PICK_PRODUCT_POST_SHOWN = "IS_PICK_PRODUCT_POST_SHOWN";
        String IS_SHIPPPING_DIALOG_NEED = "IS_SHIPPPING_DIALOG_NEED";
        String GCM_DEVICE_TOKEN = "DEVICE_TOKEN";
        String IS_CHAT_NORMAL = "IS_CHAT_NORMAL";
        String USER_ID = "USERID";
        String UUID = "MOBILEIME";
        String USER_EMAIL = "USEREMAIL";
        String USER_GENDER = "USER_GENDER";
        String FIRST_TIME_REGISTER_DEVICE = "FIRST_TIME_REGISTER_DEVICE";
        String DEVICE_ID = "DEVICEID";
        String PDP_REFRESH_NEEDED = "PDP_REFRESH_NEEDED";
        String CATEGORYS = "CATEGORYS";
        String IS_SEEN_HAS_TAG_FEATURE = "IS_SEEN_HAS_TAG_FEATURE";
        String IS_ADDING_PRODUCT_FIRST_TIME = "IS_ADDING_PRODUCT_FIRST_TIME";
        String IMAGE_TRANSFORMATION = "IMAGE_TRANSFORMATION";
        String APP_PERMISSION_LOCATION_CLICK_NEVER_ASK = "APP_PERMISSION_LOCATION_CLICK_NEVER_ASK";
        String APP_PERMISSION_EMAIL_CLICK_NEVER_ASK = "APP_PERMISSION_EMAIL_CLICK_NEVER_ASK";
        String APP_PERMISSION_SETTINNGS_NEEDED = "APP_PERMISSION_SETTINNGS_NEEDED";
        String SELECTED_SHOP_SETIP = "SELECTED_SHOP_SETIP";
        String PRESENTVERSIONCODE = "PRESENTVERSIONCODE";
        String SERVERUPDATEVERSION = "SERVERUPDATEVERSION";
        String APPUPDATED = "APPUPDATEDNEWVERSION";
        String chatCompulsoryVersion = "chatCompulsoryVersion";
        String guaranteeAvailable = "guaranteeAvailable";

        String MY_CITY_ID = "MYCITY_ID";
        String MY_CITY = "MYCITY";
        String USER_TOKEN = "userToken";
        String USER_NAME = "USER_NAME";
        String USER_PROFILE_RESPONSE = "USERPROFILE";
        String FEED_OK_GOT_IT = "FEED_OK_GOT_IT";
        String MOBILE_NUMBER = "MobileNumber";
        String DYNAMIC_TILES = "DYNAMIC_TILES";
    }

    /**
     * Single shared instance created by getInstance; getCustomHashMap reads through it even when
     * called on another instance.
     */
    private static SharedPrefUtils mSharedPrefObj;
    /**
     * Used to open the separate "updateShared" preference file in saveValueIntoPreference and
     * getValueLong.
     */
    private final Context context;
    /**
     * Static cache shared by all instances, filled from stored JSON, from the built-in defaults or
     * by saveImageTransFormation.
     */
    private static ImageTransFormation mImageTransFormation;

    public SharedPrefUtils(Context context) {
        super(context);
        this.context = context;
    }

    //****************************USER*DETAILS************************************************//

    public static String getUserID(Context context) {
        return getInstance(context).getValue(SharedPrefUtils.KEY.USER_ID, "");
    }

    /**
     * Replaces only the in-memory cache; nothing is written to the store, so a new process reloads
     * whatever JSON is saved under IMAGE_TRANSFORMATION.
     */
    public void saveImageTransFormation(ImageTransFormation imageTransFormation) {
        mImageTransFormation = imageTransFormation;
    }

    public static String getXmppPassword(Context context) {
        return getInstance(context).getValue(SharedPrefUtils.KEY.XMPP_PASSWORD, "");
    }

    public static void saveXmppPassword(Context context, String pass) {
        getInstance(context).saveValue(SharedPrefUtils.KEY.XMPP_PASSWORD, pass);
    }

    public static String getUserTokken(Context context) {
        return getInstance(context).getValue(SharedPrefUtils.KEY.USER_TOKEN, "");
    }

    public static String getUserName(Context context) {
        return getInstance(context).getValue(SharedPrefUtils.KEY.USER_NAME, "");
    }

    /**
     * Lazily creates the singleton with the first caller's context, and later contexts are
     * ignored. On creation it also parses any non-blank IMAGE_TRANSFORMATION JSON into the cache,
     * unless the cache was already set.
     */
    public static SharedPrefUtils getInstance(Context context) {
        if (mSharedPrefObj == null) {
            mSharedPrefObj = new SharedPrefUtils(context);
            if (mImageTransFormation == null) {
                String imageTransformation = mSharedPrefObj.getValue(SharedPrefUtils.KEY.IMAGE_TRANSFORMATION, "");
                if (imageTransformation != null && imageTransformation.trim().length() > 0) {
                    mImageTransFormation = JsonUtils.getGson().fromJson(imageTransformation, new TypeToken<ImageTransFormation>() {
                    }.getType());
                }
            }
        }
        return mSharedPrefObj;
    }

    public static ImageTransFormation getImageTransFormation() {
        // Returns null if getInstance has never run and no transformation was set, because there
        // is no store to read from.
        if (mImageTransFormation == null && mSharedPrefObj != null) {
            String imageTransformation = mSharedPrefObj.getValue(SharedPrefUtils.KEY.IMAGE_TRANSFORMATION, "");
            if (imageTransformation != null && imageTransformation.trim().length() > 0) {
                mImageTransFormation = JsonUtils.getGson().fromJson(imageTransformation, new TypeToken<ImageTransFormation>() {
                }.getType());
            }
            // Reached when nothing non-blank is stored or the JSON parsed to null; these default
            // strings are cached for the process but not saved.
            if (mImageTransFormation == null) {
                mImageTransFormation = new ImageTransFormation();
                mImageTransFormation.settHigh("f_auto,fl_lossy,q_auto:eco/ar_1.0,c_crop/w_640");
                mImageTransFormation.settMedium("f_auto,fl_lossy,q_auto:eco/ar_1.0,c_crop/w_360");
                mImageTransFormation.settThumb("f_auto,fl_lossy,q_auto:good/ar_1.0,c_crop/w_120");
                mImageTransFormation.settXL("f_auto,fl_lossy,q_auto:good/w_720");
            }
        }
        return mImageTransFormation;
    }

    public static boolean isUserSeller(Context context) {
        // Parses the whole stored profile JSON on every call; an empty profile, or one that parses
        // to null, yields false.
        String responseJson = getInstance(context).getValue(SharedPrefUtils.KEY.USER_PROFILE_RESPONSE, "");
        if (!AppUtils.isEmpty(responseJson)) {
            User userPojo = JsonUtils.getGson().fromJson(responseJson, User.class);
            if (userPojo != null)
                return userPojo.isSeller();
        }
        return false;
    }

    public void saveValue(String keyName, String strParam) {
        SharedPreferences.Editor editor = edit();
        editor.putString(keyName, strParam);
        // commit writes synchronously on the calling thread; without it the editor's change would
        // not be stored.
        editor.commit();

    }

    public void saveValue(String keyName, Boolean boolValue) {
        SharedPreferences.Editor editor = edit();
        editor.putBoolean(keyName, boolValue);
        editor.commit();
    }

    public void saveValue(String keyName, int intValue) {
        SharedPreferences.Editor editor = edit();
        editor.putInt(keyName, intValue);
        editor.commit();

    }

    public void saveValue(String keyName, float floatValue) {
        SharedPreferences.Editor editor = edit();
        editor.putFloat(keyName, floatValue);
        editor.commit();
    }

    /**
     * Writes to the plain "updateShared" file, not this store, and returns the value written; with
     * a null context nothing is saved and 1 is returned.
     */
    public Long saveValueIntoPreference(String keyName, long longValue) {
        if (context != null) {
            SharedPreferences prefss = context.getSharedPreferences("updateShared",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefss.edit();
            editor.putLong(keyName, longValue);
            editor.commit();
            return longValue;
        } else {
            return 1L;
        }
    }

    /**
     * Reads the same "updateShared" file: after saveValueIntoPreference("k", 500) this returns
     * 500, while getValue("k", 0L) looks in the other store. A null context gives 1 regardless of
     * the default.
     */
    public Long getValueLong(String keyName, long longValue) {
        if (context != null) {
            SharedPreferences prefss = context.getSharedPreferences("updateShared",
                    Context.MODE_PRIVATE);
            return prefss.getLong(keyName, longValue);
        } else {
            return 1L;
        }
    }

    public void saveValue(String keyName, long longValue) {
        SharedPreferences.Editor editor = edit();
        editor.putLong(keyName, longValue);
        editor.commit();
    }

    /**
     * Stores the map as a string through ObjectSerializer; getCustomHashMap reverses it with the
     * same serializer.
     */
    public void saveCustomHashMap(String key,
                                  LinkedHashMap<String, Suggestion> obj) {
        SharedPreferences.Editor edit = edit();
        edit.putString(key, ObjectSerializer.serialize(obj));
        edit.commit();
    }

    public int getValue(String strParam, int defaultValue) {
        return getInt(strParam, defaultValue);
    }

    public String getValue(String strParam, String defaultValue) {
        // A stored null is replaced by defaultValue, so a caller passing a non-null default never
        // gets null.
        String str = getString(strParam, defaultValue);
        if (str != null) {
            return str;
        }
        return defaultValue;
    }

    public float getValue(String strParam, float defaulatValue) {
        return getFloat(strParam, defaulatValue);
    }

    public boolean getValue(String strParam, Boolean defaultValue) {
        return getBoolean(strParam, defaultValue);
    }

    public long getValue(String strParam, long longValue) {

        // Any exception from the read is swallowed, and the passed default is returned.
        try {
            longValue = getLong(strParam, longValue);
        } catch (Exception e) {

        }
        return longValue;
    }


    public void saveProductsLikes(List<String> likesList) {
        // A null list leaves the stored likes untouched; a list of "a" and "b" is saved as the
        // JSON text ["a","b"] under FAVLISTPRODUCT.
        if (likesList != null) {
            try {
                String likedProductsIdJson = JsonUtils.getGson().toJson(likesList);
                if (likedProductsIdJson != null) {
                    saveValue("FAVLISTPRODUCT", likedProductsIdJson);
                }
            } catch (Exception e) {
            }
        }
    }

    public List<String> getProductsLikes() {
        List<String> listlike = null;
        try {
            listlike = JsonUtils.getGson().fromJson(
                    getValue("FAVLISTPRODUCT", ""),
                    new TypeToken<List<String>>() {
                    }.getType());
        } catch (Exception e) {

        }
        // Gson yields null for the empty default string when nothing is stored, and a parse error
        // also leaves null; both become an empty mutable list.
        if (listlike == null) {
            return new ArrayList<>();
        } else {
            return listlike;
        }
    }

    public void saveStoriesLikes(List<String> likesList) {
        // Same scheme as product likes, under the FAVLISTSTORIES key.
        if (likesList != null) {
            try {
                String likedProductsIdJson = JsonUtils.getGson().toJson(likesList);
                if (likedProductsIdJson != null) {
                    saveValue("FAVLISTSTORIES", likedProductsIdJson);
                }
            } catch (Exception e) {
            }
        }
    }

    public List<String> getStoriesLikes() {
        List<String> listlike = null;
        try {
            listlike = JsonUtils.getGson().fromJson(
                    getValue("FAVLISTSTORIES", ""),
                    new TypeToken<List<String>>() {
                    }.getType());
        } catch (Exception e) {

        }
        // Missing or unparseable story likes also fall back to an empty list.
        if (listlike == null) {
            return new ArrayList<>();
        } else {
            return listlike;
        }
    }


    public LinkedHashMap<String, Suggestion> getCustomHashMap(String key, LinkedHashMap<String, Suggestion> obj) {
        // The caller's map comes back only if deserialization throws; a missing key deserializes
        // the serialized empty default, giving an empty map rather than obj.
        LinkedHashMap<String, Suggestion> linkedHashMap = obj == null ? new LinkedHashMap<String, Suggestion>() : obj;
        try {
            linkedHashMap = (LinkedHashMap<String, Suggestion>) ObjectSerializer.deserialize(mSharedPrefObj.getString(key, ObjectSerializer.serialize(new LinkedHashMap<String, Suggestion>())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linkedHashMap;
    }
}
