/*
 * Keeps app settings and the signed-in user's session values in an ObscuredSharedPreferences store
 * that the whole process shares through one lazily created instance. The static helpers read user
 * id, token and name through getInstance. The typed saveValue overloads write through an editor
 * and commit, and the getValue overloads read them back with caller defaults. Longs passed to
 * saveValueIntoPreference go to a separate "updateShared" file from context.getSharedPreferences.
 * Liked product and story ids are kept as Gson JSON lists, and suggestion maps as ObjectSerializer
 * strings.
 */
package com.almevo.controller.storagecontroller.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.almevo.datamodals.Suggestion;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.utility.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OldSharedPref extends ObscuredSharedPreferences {


    /**
     * The stored key strings often differ from the constant names, as UUID is saved under
     * "MOBILEIME". Changing a string value leaves data saved under the old key unreadable.
     */
    public interface KEY {

        String USERPINCODE = "USERPINCODE";
        String GCM_DEVICE_TOKEN = "DEVICE_TOKEN";
        String IS_GCM_TOKEN_GENERETED = "TOKENGENERATED";
        String DEVICE_ID = "DEVICEID";
        String UUID = "MOBILEIME";
        String SERVERUPDATEVERSION = "SERVERUPDATEVERSION";
        String APPUPDATED = "APPUPDATEDNEWVERSION";
        String UPDATETIME = "UPDATETIME";
        String DIFFERANCE = "DIFFERANCE";
        String SMACK_ACCOUNT = "SMACKACCOUNT";
        String XMPP_PASSWORD = "XMPPPASSWORD";
        String CATEGORYS = "CATEGORYS";
        String MOBILE_NUMBER = "MobileNumber";
        String USER_ID = "USERID";
        String USER_NAME = "USER_NAME";
        String USER_IMAGE = "USER_IMAGE";
        String USER_GENDER = "USER_GENDER";
        String USER_EMAIL = "USEREMAIL";
        String USER_TOKEN = "userToken";
        String USER_PROFILE_RESPONSE = "USERPROFILE";
        String SIGIN_IN = "SIGININ";
        String IS_ADDING_PRODUCT_FIRST_TIME = "IS_ADDING_PRODUCT_FIRST_TIME";
        String SELECTED_INTEREST = "SELECTED_INTEREST";
        String SELECTED_SHOP_SETIP = "SELECTED_SHOP_SETIP";

        String IS_SELLER = "isSeller";
        String MY_CITY = "MYCITY";
        String MY_CITY_ID = "MYCITY_ID";
        String NETWORK_TYPE = "NETWORK_TYPE";
        String CHAT_SYNC_LAST_TIME_USER_THREAD = "CHAT_SYNC_LAST_TIME_USER_THREAD";

        String chatCompulsoryVersion = "chatCompulsoryVersion";
        String guaranteeAvailable = "guaranteeAvailable";
    }

    /**
     * The one shared instance is built from the first caller's context, and contexts passed to
     * getInstance later are ignored.
     */
    private static OldSharedPref mSharedPrefObj;

    public static String getUserID(Context context) {
        return getInstance(context).getValue(KEY.USER_ID, "");
    }

    public static String getUserTokken(Context context) {
        return getInstance(context).getValue(KEY.USER_TOKEN, "");
    }

    public static String getUserName(Context context) {
        return getInstance(context).getValue(KEY.USER_NAME, "");
    }

    /**
     * The stored profile JSON is parsed into a User on every call. An empty value or a null parse
     * result gives false, while Gson parse errors are not caught here.
     */
    public static boolean isUserSeller(Context context) {

        String jsonString = getInstance(context).getValue(KEY.USER_PROFILE_RESPONSE, "");
        if (!AppUtils.isEmpty(jsonString)) {
            User user = JsonUtils.getGson().fromJson(jsonString, User.class);
            if (user != null) {
                return user.isSeller();
            }
        }
        return false;
    }

    public OldSharedPref(Context context) {
        super(context);

    }

    /**
     * commit writes synchronously before returning, so a value is on disk once the call ends. Its
     * success result is discarded.
     */
    public void saveValue(String key, String value) {
        SharedPreferences.Editor mEditor = this.edit();
        mEditor.putString(key, value);
        mEditor.commit();
    }


    /**
     * putBoolean takes a primitive, so a null Boolean throws NullPointerException when it is
     * unboxed.
     */
    public void saveValue(String key, Boolean value) {
        SharedPreferences.Editor mEditor = this.edit();
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public void saveValue(String key, int value) {
        SharedPreferences.Editor mEditor = this.edit();
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public void saveValue(String key, float value) {
        SharedPreferences.Editor mEditor = this.edit();
        mEditor.putFloat(key, value);
        mEditor.commit();
    }

    // Stored in the plain "updateShared" preferences; returns 1 when there is no context
    public Long saveValueIntoPreference(String key, long value) {
        // Starts at 1 so that a missing inherited context returns 1. After a successful write the
        // stored value is returned instead.
        Long result = 1L;
        if (context != null) {
            SharedPreferences mSharedPreferences = context.getSharedPreferences("updateShared", Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            mEditor.putLong(key, value);
            mEditor.commit();
            result = value;
        }
        return result;
    }

    /**
     * Reads only the "updateShared" file, so it sees values from saveValueIntoPreference but not
     * from saveValue(String, long). With no context it returns 1 rather than the given default.
     */
    public Long getValueLong(String key, long value) {
        Long result = 1L;
        if (context != null) {
            SharedPreferences mSharedPreferences = context.getSharedPreferences("updateShared", Context.MODE_PRIVATE);
            result = mSharedPreferences.getLong(key, value);
        }
        return result;
    }

    /**
     * Lazily creates the shared instance, and every static helper above reaches the store through
     * it.
     */
    public static OldSharedPref getInstance(Context context) {
        if (mSharedPrefObj == null) {
            mSharedPrefObj = new OldSharedPref(context);
        }
        return mSharedPrefObj;
    }

    /**
     * Writes to the obscured store, unlike saveValueIntoPreference, and getValue(String, long)
     * reads it back.
     */
    public void saveValue(String key, long value) {
        SharedPreferences.Editor mEditor = this.edit();
        mEditor.putLong(key, value);
        mEditor.commit();
    }


    /**
     * The map is turned into a string by ObjectSerializer, and getCustomHashMap turns it back into
     * a map.
     */
    public void saveCustomHashMap(String key, LinkedHashMap<String, Suggestion> obj) {
        SharedPreferences.Editor mEditor = this.edit();
        mEditor.putString(key, ObjectSerializer.serialize(obj));
        mEditor.commit();

    }


    public int getValue(String keyName, int defaultValue) {
        return getInt(keyName, defaultValue);
    }

    public String getValue(String keyName, String defaultValue) {
        return getString(keyName, defaultValue);
    }

    public float getValue(String keyName, float defaultValue) {
        return getFloat(keyName, defaultValue);
    }

    public boolean getValue(String keyName, Boolean defaultValue) {
        return getBoolean(keyName, defaultValue);
    }

    public long getValue(String keyName, long defaultValue) {
        return getLong(keyName, defaultValue);
    }

    /**
     * A null list leaves the stored value unchanged, and exceptions from serialising are
     * swallowed. For example, ids 12 and 7 are stored as the JSON text ["12","7"] under
     * "FAVLISTPRODUCT".
     */
    public void saveProductsLikes(List<String> string) {
        try {

            if (string != null) {
                String typeArray = JsonUtils.getGson().toJson(string);


                if (typeArray != null) {
                    saveValue("FAVLISTPRODUCT", typeArray);
                }
            }

        } catch (Exception exception) {

        }

    }

    /**
     * Callers never get null. A missing value, JSON that parses to null, or a parse exception all
     * end in a new empty list.
     */
    public List<String> getProductsLikes() {
        List<String> favouriteProductList = null;
        try {
            String productJosnString = getValue("FAVLISTPRODUCT", "");
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            favouriteProductList = JsonUtils.getGson().fromJson(productJosnString, listType);
        } catch (Exception exception) {

        }
        if (favouriteProductList == null) {
            favouriteProductList = new ArrayList<String>();
        }
        return favouriteProductList;
    }

    /**
     * Same as saveProductsLikes, but kept under a separate key, so product likes and story likes
     * never overwrite each other.
     */
    public void saveStoriesLikes(List<String> string) {
        try {

            if (string != null) {
                String typeArray = JsonUtils.getGson().toJson(string);


                if (typeArray != null) {
                    saveValue("FAVLISTSTORIES", typeArray);
                }
            }

        } catch (Exception exception) {

        }

    }

    /**
     * Mirrors getProductsLikes for the story key, with the same empty-list fallback.
     */
    public List<String> getStoriesLikes() {
        List<String> favouriteStoriesList = null;
        try {
            String productJosnString = getValue("FAVLISTSTORIES", "");
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            favouriteStoriesList = JsonUtils.getGson().fromJson(productJosnString, listType);
        } catch (Exception exception) {

        }
        if (favouriteStoriesList == null) {
            favouriteStoriesList = new ArrayList<String>();
        }
        return favouriteStoriesList;
    }

    // Falls back to the given map (or an empty one) when the stored value can't be read
    public LinkedHashMap<String, Suggestion> getCustomHashMap(String key,
                                                              LinkedHashMap<String, Suggestion> product) {
        // Starts as the caller's map, or as a new empty map when that is null, and is kept only if
        // deserialising throws.
        LinkedHashMap<String, Suggestion> obj;

        if (product == null) {
            obj = new LinkedHashMap<String, Suggestion>();
        } else {
            obj = product;
        }

        try {
            // Reads through the static shared instance rather than this object. A missing key
            // falls back to the serialised empty map, so the result is an empty map and not the
            // caller's map.
            obj = (LinkedHashMap<String, Suggestion>) ObjectSerializer.deserialize(mSharedPrefObj.getString(key, ObjectSerializer.serialize(new LinkedHashMap<String, Suggestion>())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

}
