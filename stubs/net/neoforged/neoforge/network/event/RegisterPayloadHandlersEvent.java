// Stand-in for NeoForge's RegisterPayloadHandlersEvent: hands out the registrar, which the host keeps.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {

	public PayloadRegistrar registrar;

	public PayloadRegistrar registrar(final String version) {
		registrar = new PayloadRegistrar(version);
		return registrar;
	}
}
