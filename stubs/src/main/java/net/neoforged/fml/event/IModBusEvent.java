// Stand-in for NeoForge FML 20.6 IModBusEvent.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
