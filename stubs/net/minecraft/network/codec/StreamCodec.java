// Stand-in for Minecraft's StreamCodec: writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {

	V decode(B buffer);

	void encode(B buffer, V value);

	default <O> StreamCodec<B, O> apply(final Function<StreamCodec<B, V>, StreamCodec<B, O>> operation) {
		return operation.apply(this);
	}

	/**
	 * This stub offers composite for one, two, three and six fields only, while Minecraft also has
	 * four and five.
	 */
	static <B, C, T1> StreamCodec<B, C> composite(
			final StreamCodec<? super B, T1> codec1, final Function<C, T1> getter1,
			final Function<T1, C> factory
	) {
		return ByteBufCodecs.of((buffer, value) -> codec1.encode(buffer, getter1.apply(value)),
				buffer -> factory.apply(codec1.decode(buffer)));
	}

	static <B, C, T1, T2> StreamCodec<B, C> composite(
			final StreamCodec<? super B, T1> codec1, final Function<C, T1> getter1,
			final StreamCodec<? super B, T2> codec2, final Function<C, T2> getter2,
			final BiFunction<T1, T2, C> factory
	) {
		return ByteBufCodecs.of((buffer, value) -> {
			codec1.encode(buffer, getter1.apply(value));
			codec2.encode(buffer, getter2.apply(value));
		}, buffer -> factory.apply(codec1.decode(buffer), codec2.decode(buffer)));
	}

	static <B, C, T1, T2, T3> StreamCodec<B, C> composite(
			final StreamCodec<? super B, T1> codec1, final Function<C, T1> getter1,
			final StreamCodec<? super B, T2> codec2, final Function<C, T2> getter2,
			final StreamCodec<? super B, T3> codec3, final Function<C, T3> getter3,
			final Function3<T1, T2, T3, C> factory
	) {
		return ByteBufCodecs.of((buffer, value) -> {
			codec1.encode(buffer, getter1.apply(value));
			codec2.encode(buffer, getter2.apply(value));
			codec3.encode(buffer, getter3.apply(value));
		}, buffer -> factory.apply(codec1.decode(buffer), codec2.decode(buffer), codec3.decode(buffer)));
	}

	static <B, C, T1, T2, T3, T4, T5, T6> StreamCodec<B, C> composite(
			final StreamCodec<? super B, T1> codec1, final Function<C, T1> getter1,
			final StreamCodec<? super B, T2> codec2, final Function<C, T2> getter2,
			final StreamCodec<? super B, T3> codec3, final Function<C, T3> getter3,
			final StreamCodec<? super B, T4> codec4, final Function<C, T4> getter4,
			final StreamCodec<? super B, T5> codec5, final Function<C, T5> getter5,
			final StreamCodec<? super B, T6> codec6, final Function<C, T6> getter6,
			final Function6<T1, T2, T3, T4, T5, T6, C> factory
	) {
		return ByteBufCodecs.of((buffer, value) -> {
			codec1.encode(buffer, getter1.apply(value));
			codec2.encode(buffer, getter2.apply(value));
			codec3.encode(buffer, getter3.apply(value));
			codec4.encode(buffer, getter4.apply(value));
			codec5.encode(buffer, getter5.apply(value));
			codec6.encode(buffer, getter6.apply(value));
		}, buffer -> factory.apply(codec1.decode(buffer), codec2.decode(buffer), codec3.decode(buffer),
				codec4.decode(buffer), codec5.decode(buffer), codec6.decode(buffer)));
	}

	interface Function3<T1, T2, T3, R> {
		R apply(T1 t1, T2 t2, T3 t3);
	}

	interface Function6<T1, T2, T3, T4, T5, T6, R> {
		R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
	}
}
