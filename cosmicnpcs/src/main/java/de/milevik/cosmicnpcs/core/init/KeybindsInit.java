/*
 * Registers two client key mappings on the keypad unless a mod with id commandhotkeys is loaded,
 * in which case nothing is registered and both fields stay null.
 */
package de.milevik.cosmicnpcs.core.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public class KeybindsInit {
    public static KeyMapping set_command_key;
    public static KeyMapping use_command_key;

    public static void register(RegisterKeyMappingsEvent event){
        if(ModList.get().isLoaded("commandhotkeys"))return;
        // Defaults are keypad 3 for setting and keypad 9 for using.
        set_command_key = create("set_command_key", InputConstants.getKey("key.keyboard.keypad.3").getValue());
        use_command_key = create("use_command_key",InputConstants.getKey("key.keyboard.keypad.9").getValue());
        event.register(set_command_key);
        event.register(use_command_key);
    }

    private static KeyMapping create(String name, int key){
        // Produces translation keys such as key.cosmicnpcs.set_command_key, grouped under the
        // key.category.cosmicnpcs category.
        return new KeyMapping("key.cosmicnpcs."+name, key,"key.category.cosmicnpcs");
    }
}
