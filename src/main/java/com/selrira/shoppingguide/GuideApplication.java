/*
 * Application class that exposes itself as a static instance and reads custom colours from the
 * bundled configuration file.
 */
package com.selrira.shoppingguide;

import android.app.Application;

import com.dataoke.shoppingguide.app1366551.R;
import com.google.gson.Gson;
import com.selrira.shoppingguide.model.SystemDt;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class GuideApplication extends Application {
    private static GuideApplication instance;

    public static GuideApplication getInstance() {
        return instance;
    }

    @Override public void onCreate() {
        super.onCreate();
        // Set in onCreate, so getInstance returns null before the application has been created.
        instance = this;
    }

    /**
     * The custom colours of the app's configuration (res/raw/system_config.json), or null when it
     * has none or can't be read.
     */
    public SystemDt.DataEntity.CustomColorEntity getCustomColor() {
        // The file is opened and parsed again on every call, with nothing cached;
        // try-with-resources closes the reader whether parsing succeeds or fails.
        try (Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.system_config), StandardCharsets.UTF_8)) {
            SystemDt systemDt = new Gson().fromJson(reader, SystemDt.class);
            // A missing data block and a missing colour block both give null, the same result as a
            // read or parse error.
            return null == systemDt || null == systemDt.getData() ? null : systemDt.getData().getCustom_color();
        } catch (Exception e) {
            return null;
        }
    }
}
