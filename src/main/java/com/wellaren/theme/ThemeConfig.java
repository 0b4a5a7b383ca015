/*
 * The theme read by Gson from theme.json; ThemeMode is matched to the enum by constant name.
 */
package com.wellaren.theme;

import shared.common.util.ColorHelper;

public class ThemeConfig {
    // "#RRGGBB"
    public String ActionBarBgColor;
    public ColorHelper.ThemeMode ThemeMode;
}
