// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface RecordCodecBuilder<O, F> {
	F read(JsonElement json);

	/**
	 * Only one or two fields are supported; DataFixerUpper's group takes many.
	 */
	static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	final class Instance<O> {
		public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
			return new P1<>(f1);
		}
	}

	record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
		public <F2> P2<O, F1, F2> and(RecordCodecBuilder<O, F2> f2) {
			return new P2<>(f1, f2);
		}
	}

	record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
		public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
			return json -> constructor.apply(f1.read(json), f2.read(json));
		}
	}
}
