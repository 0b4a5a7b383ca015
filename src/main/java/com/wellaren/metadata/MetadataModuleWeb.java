/*
 * Per-module settings from metadata.json; IsShowAd stays false when its key is absent.
 */
package com.wellaren.metadata;

public class MetadataModuleWeb {
    public boolean IsShowAd;
}
