/*
 * Builds the client config spec once, in a static initializer, and loads a config file from disk
 * into any given spec.
 */
package de.milevik.cosmicnpcs.core.init;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import de.milevik.cosmicnpcs.CosmicNPCs;

import java.io.File;

import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigInit {

    private static final ForgeConfigSpec.Builder client_builder = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec client_config;

    static {
        // init must run before build, because anything added to the builder afterwards would not
        // be in client_config. Here init only adds a comment and is passed null for the server
        // builder, which it ignores.
        init(null, client_builder);
        client_config = client_builder.build();
    }

    public static void init(ForgeConfigSpec.Builder server, final ForgeConfigSpec.Builder client) {
        client.comment("CosmicNPCs Config");
    }

    public static void loadConfig(ForgeConfigSpec spec, String path) {
        CosmicNPCs.LOGGER.info("Loading config:" + path);
        // The file config is synced, saves itself automatically and replaces the file on write. It
        // is loaded before setConfig, so the spec receives the values already on disk.
        final CommentedFileConfig configData = CommentedFileConfig.builder(new File(path))
                .sync()
                .autosave()
                .writingMode(WritingMode.REPLACE)
                .build();

        CosmicNPCs.LOGGER.info("Built config:" + path);
        configData.load();
        CosmicNPCs.LOGGER.info("Loaded config:" + path);
        spec.setConfig(configData);
    }
}
