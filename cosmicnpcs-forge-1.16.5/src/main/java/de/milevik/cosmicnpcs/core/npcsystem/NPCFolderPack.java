/*
 * Exposes a plain folder as a resource pack with the one namespace npctextures. Names under
 * assets/npctextures/ lose that prefix and go to the parent FolderPack, so files sit at the folder
 * root. Other names count as absent, except pack.mcmeta, which is generated in memory.
 */
package de.milevik.cosmicnpcs.core.npcsystem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

import net.minecraft.resources.FolderPack;
import net.minecraft.resources.ResourcePackType;

public class NPCFolderPack extends FolderPack {
    public NPCFolderPack(File folder) {
        super(folder);
    }

    /**
     * func_195759_a returns this one namespace for every pack type.
     */
    String namespace = "npctextures";
    String prefix = "assets/" + namespace + "/";



    // Maps "assets/npctextures/<path>" to "<path>" in the folder and supplies a generated pack.mcmeta.
    @Override
    protected InputStream func_195766_a(String name) throws IOException {
        if("pack.mcmeta".equals(name))
            return new ByteArrayInputStream("{\"pack\":{\"description\": \"dummy\",\"pack_format\": 5}}".getBytes(StandardCharsets.UTF_8));
        if(!name.startsWith(prefix))
            throw new FileNotFoundException(name);
        // For example, assets/npctextures/a/b.png opens a/b.png in the folder.
        return super.func_195766_a(name.substring(prefix.length()));
    }

    @Override
    protected boolean func_195768_c(String name) {
        // This check matches func_195766_a, so the generated metadata is reported as present even
        // though no such file exists.
        if("pack.mcmeta".equals(name))
            return true;
        if(!name.startsWith(prefix))
            return false;
        return super.func_195768_c(name.substring(prefix.length()));
    }

    public Set<String> func_195759_a(ResourcePackType type) {
        return Collections.singleton(namespace);
    }

}
