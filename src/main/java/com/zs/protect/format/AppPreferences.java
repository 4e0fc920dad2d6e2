package com.zs.protect.format;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.zs.protect.base.App;
import com.zs.protect.entity.CityEntity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The stored settings and login of the app (SharedPreferences of App), plus the date, city-data
 * and popup helpers the screens share. Used as AppPreferences.INSTANCE.
 */
public final class AppPreferences {

    public static final AppPreferences INSTANCE = new AppPreferences();

    private AppPreferences() {
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        return prefs().getString(key, "");
    }

    private void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    private void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getLoginToken() {
        return getString("loginToken");
    }

    public void setLoginToken(String loginToken) {
        putString("loginToken", loginToken);
    }

    public String getUserId() {
        return getString("userId");
    }

    public void setUserId(String userId) {
        putString("userId", userId);
    }

    public String getUserName() {
        return getString("userName");
    }

    public void setUserName(String userName) {
        putString("userName", userName);
    }

    public String getUserPhone() {
        return getString("userPhone");
    }

    public void setUserPhone(String userPhone) {
        putString("userPhone", userPhone);
    }

    /**
     * "owner" or "manager".
     */
    public String getUserRole() {
        return getString("userRole");
    }

    public void setUserRole(String userRole) {
        putString("userRole", userRole);
    }

    /**
     * The newest app version the server reported.
     */
    public String getVersion() {
        return getString("version");
    }

    public void setVersion(String version) {
        putString("version", version);
    }

    /**
     * "true" or "false": whether push notices are on.
     */
    public String getNotify() {
        return getString("notify");
    }

    public void setNotify(String notify) {
        putString("notify", notify);
    }

    /**
     * Whether the push alias is registered.
     */
    public boolean getAlias() {
        return getBoolean("alias");
    }

    public void setAlias(boolean alias) {
        putBoolean("alias", alias);
    }

    /**
     * Whether the user agreement was accepted.
     */
    public boolean getAgreement() {
        return getBoolean("agreement");
    }

    public void setAgreement(boolean agreement) {
        putBoolean("agreement", agreement);
    }

    /**
     * Whether the guide was shown.
     */
    public boolean getFirstInfo() {
        return getBoolean("firstInfo");
    }

    public void setFirstInfo(boolean firstInfo) {
        putBoolean("firstInfo", firstInfo);
    }

    /**
     * Serial of the device played last.
     */
    public String getCurrentDevSn() {
        return getString("currentDevSn");
    }

    public void setCurrentDevSn(String currentDevSn) {
        putString("currentDevSn", currentDevSn);
    }

    /**
     * Count of unread notices.
     */
    public void setNotNumber(int notNumber) {
        prefs().edit().putInt("notNumber", notNumber).apply();
    }

    /**
     * Removes what belongs to the logged-in user. The agreement, the guide flag and the phone
     * (which prefills the login screen) stay.
     */
    public void clearUserData() {
        prefs().edit().remove("loginToken").remove("userId").remove("userName").remove("userRole")
                .remove("version").remove("notify").remove("alias").remove("currentDevSn")
                .remove("notNumber").apply();
    }

    /**
     * The server's ISO-8601 UTC time as local "yyyy-MM-dd HH:mm:ss"; text in another form comes
     * back unchanged.
     */
    public String formatDateTime(String serverTime) {
        return format(serverTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The server's ISO-8601 UTC time as the local date "yyyy-MM-dd".
     */
    public String formatIsoDate(String iso) {
        return format(iso, "yyyy-MM-dd");
    }

    private String format(String iso, String pattern) {
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};
        for (String isoPattern : patterns) {
            SimpleDateFormat parser = new SimpleDateFormat(isoPattern, Locale.CHINA);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date = parser.parse(iso);
                return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return iso;
    }

    /**
     * The province, city and area tree the address pickers show, from assets/city.json.
     */
    public CityEntity loadCityData(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("city.json"), "UTF-8")) {
            return new Gson().fromJson(reader, CityEntity.class);
        } catch (IOException e) {
            throw new IllegalStateException("assets/city.json", e);
        }
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * showAsDropDown. From Android 7 a full-height popup would cover the anchor, so its height is
     * cut to the screen below the anchor.
     */
    public static void showDropDownFixed(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            popupWindow.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }
}
