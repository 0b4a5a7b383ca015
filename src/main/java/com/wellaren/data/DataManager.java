/*
 * Parses data.json from the assets into an array of Module when constructed, and finds modules by
 * Id with a linear scan.
 */
package com.wellaren.data;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The modules of assets/data.json, each with its Web.
 */
public class DataManager {
    public Module[] modules;

    public DataManager(Context context) throws IOException {
        modules = new Gson().fromJson(new InputStreamReader(context.getAssets().open("data.json")), Module[].class);
    }

    /**
     * Compares boxed Long values with equals, so 2L matches a separate Long of 2; null when no
     * module has that Id.
     */
    public Module getModule(Long moduleId) {
        for (Module module : modules) {
            if (module.Id.equals(moduleId)) {
                return module;
            }
        }
        return null;
    }

    public Web getWeb(Long moduleId) {
        return getModule(moduleId).Web;
    }
}
