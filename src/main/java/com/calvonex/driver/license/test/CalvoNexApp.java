/*
 * Installs multidex, keeps itself in a static field for getInstance, seeds preference defaults and
 * creates the app-open ad manager at process start.
 */
package com.calvonex.driver.license.test;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.calvonex.driver.license.test.ads.AdsOpenManager;

import util.PreferenceStore;

public class CalvoNexApp extends Application {
    static CalvoNexApp instance;
    public AdsOpenManager adsOpenManager;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        PreferenceStore.init(this);
        PreferenceStore.putBoolean("show_banner_fan_first", false);
        // A -1 default marks a key that was never written, so size 3 is stored only on first
        // launch and a saved choice is kept.
        if(PreferenceStore.getInt("font_setting_size", -1) == -1){
            PreferenceStore.putInt("font_setting_size", 3);
        }

        adsOpenManager = new AdsOpenManager(this);

    }
    public static CalvoNexApp getInstance(){
        return instance;}

}
