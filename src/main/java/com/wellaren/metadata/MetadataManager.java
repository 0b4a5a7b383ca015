/*
 * Parses metadata.json from the assets into a map from module guid to its settings when
 * constructed; lookups go straight to that map.
 */
package com.wellaren.metadata;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

/**
 * The metadata of assets/metadata.json, keyed by module guid.
 */
public class MetadataManager {
    public Map<String, MetadataModuleWeb> moduleWebs;

    public MetadataManager(Context context) throws IOException {
        moduleWebs = new Gson().fromJson(new InputStreamReader(context.getAssets().open("metadata.json")), new TypeToken<Map<String, MetadataModuleWeb>>() {
        }.getType());
    }

    /**
     * Keyed by a Module's Guid, not its Id; null when the guid has no entry.
     */
    public MetadataModuleWeb getModuleWeb(String moduleGuid) {
        return moduleWebs.get(moduleGuid);
    }
}
