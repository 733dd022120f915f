// Stand-in for Minecraft's ByteBufCodecs: the basic codecs, on netty buffers.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class ByteBufCodecs {

	public static final StreamCodec<ByteBuf, Boolean> BOOL = of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

	public static final StreamCodec<ByteBuf, Integer> VAR_INT = of((buffer, value) -> {
		var rest = value.intValue();
		for (; (rest & ~0x7F) != 0; rest >>>= 7) {
			buffer.writeByte(rest & 0x7F | 0x80);
		}
		buffer.writeByte(rest);
	}, buffer -> {
		// This stub reads any number of bytes, unlike Minecraft, which throws after five.
		var value = 0;
		for (var shift = 0; ; shift += 7) {
			final var part = buffer.readByte();
			value |= (part & 0x7F) << shift;
			if (part >= 0) {
				return value;
			}
		}
	});

	public static final StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);

	private ByteBufCodecs() {
	}

	public static StreamCodec<ByteBuf, String> stringUtf8(final int max) {
		// Only encoding checks the length in this stub, while Minecraft also rejects an over-long
		// string on decode.
		return of((buffer, text) -> {
			if (text.length() > max) {
				throw new IllegalArgumentException("String over " + max + " characters");
			}
			final var bytes = text.getBytes(StandardCharsets.UTF_8);
			VAR_INT.encode(buffer, bytes.length);
			buffer.writeBytes(bytes);
		}, buffer -> buffer.readCharSequence(VAR_INT.decode(buffer), StandardCharsets.UTF_8).toString());
	}

	public static <B extends ByteBuf, V> Function<StreamCodec<B, V>, StreamCodec<B, List<V>>> list() {
		return codec -> of((buffer, values) -> {
			VAR_INT.encode(buffer, values.size());
			values.forEach(value -> codec.encode(buffer, value));
		}, buffer -> {
			final var values = new ArrayList<V>();
			for (var size = VAR_INT.decode(buffer); size > 0; size--) {
				values.add(codec.decode(buffer));
			}
			return values;
		});
	}

	static <B, V> StreamCodec<B, V> of(final BiConsumer<B, V> encoder, final Function<B, V> decoder) {
		return new StreamCodec<>() {
			@Override
			public V decode(final B buffer) {
				return decoder.apply(buffer);
			}

			@Override
			public void encode(final B buffer, final V value) {
				encoder.accept(buffer, value);
			}
		};
	}
}
