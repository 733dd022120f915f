// Example host playing NeoForge and the Minecraft client: loads the mod, delivers server packets, prints what it sends.
import com.velvinex.chat.ArcadiaChat;
import com.velvinex.chat.net.ClientNetwork;
import com.velvinex.chat.net.TabsProtocol.*;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class ExampleClient {

	private ExampleClient() {
	}

	public static void main(final String[] args) {
		final var bus = BusBuilder.builder().build();
		new ArcadiaChat(bus);
		final var server = bus.post(new RegisterPayloadHandlersEvent()).registrar;
		final var connection = new ClientPacketListener(Set.of(Ready.TYPE, Scope.TYPE, Send.TYPE, Typing.TYPE));
		Minecraft.getInstance().connection = connection;
		server.deliver(new Hello("lobby", "Lobby", true, true, false, true));
		server.deliver(new Servers(List.of(
				new ServerInfo("lobby", "Lobby", "lobby.arcadia.example"),
				new ServerInfo("survival", "Survival", "survival.arcadia.example"))));
		server.deliver(new Channels(List.of("trade", "help")));
		server.deliver(new Line("global", "survival", Component.literal("<Steve> hello from survival")));
		server.deliver(new Line("#trade", "lobby", Component.literal("[trade] <Alex> selling diamonds")));
		server.deliver(new Line("private", "Alex", Component.literal("Alex whispers to you: hi")));
		server.deliver(new TypingState("Alex", true, false));
		ClientNetwork.sendTo("trade", "buying diamonds");
		// PacketDistributor in these stubs only appends to this list instead of sending to a
		// server, so printing it shows what the mod sent.
		connection.sent.forEach(payload -> System.out.println("sent " + payload));
	}
}
