/*
 * Parses theme.json from the assets into one ThemeConfig when constructed. It hands out that same
 * object every time, so a change made to it is seen by every later reader.
 */
package com.wellaren.theme;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;

import shared.common.util.ColorHelper;

/**
 * The theme of assets/theme.json.
 */
public class ThemeManager {
    public ThemeConfig themeConfig;

    public ThemeManager(Context context) throws IOException {
        themeConfig = new Gson().fromJson(new InputStreamReader(context.getAssets().open("theme.json")), ThemeConfig.class);
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    /**
     * Reads the mode from that shared config, so it reflects any change made there.
     */
    public ColorHelper.ThemeMode getThemeMode() {
        return themeConfig.ThemeMode;
    }
}
