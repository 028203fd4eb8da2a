/*
 * Creates and registers two client key bindings during client setup. The static fields stay null
 * until register runs, so other code can only read them after FMLClientSetupEvent has been
 * handled.
 */
package de.milevik.cosmicnpcs.core.init;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class KeybindsInit {
    public static KeyBinding set_command_key;
    public static KeyBinding use_command_key;

    public static void register(FMLClientSetupEvent event) {
        // Default keys are found by their input names, key.keyboard.keypad.3 and
        // key.keyboard.keypad.9, and converted to key codes.
        set_command_key = create("set_command_key", InputMappings.func_197955_a("key.keyboard.keypad.3").func_197937_c());
        use_command_key = create("use_command_key", InputMappings.func_197955_a("key.keyboard.keypad.9").func_197937_c());

        ClientRegistry.registerKeyBinding(set_command_key);
        ClientRegistry.registerKeyBinding(use_command_key);
    }

    private static KeyBinding create(String name, int key) {
        // The translation key is built as key.cosmicnpcs.<name>; for example, set_command_key
        // gives key.cosmicnpcs.set_command_key. Both bindings share one category.
        return new KeyBinding("key.cosmicnpcs." + name,
                key,
                "key.category.cosmicnpcs");
    }
}
