// Stand-in for NeoForge FML 20.6 net.neoforged.fml.event.IModBusEvent.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
