// Stand-in for NeoForge's IPayloadContext, which the handlers here do not use.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
}
