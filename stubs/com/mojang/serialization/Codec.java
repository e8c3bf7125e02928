// Stand-in for DataFixerUpper's Codec, JSON only.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.List;

public interface Codec<A> {
	A read(JsonElement json);

	default JsonElement write(A value) {
		throw new UnsupportedOperationException("No encoder");
	}

	@SuppressWarnings("unchecked")
	default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
		return DataResult.of(() -> (T) write(value));
	}

	/**
	 * Ops is ignored and input cast to JsonElement, unlike DataFixerUpper.
	 */
	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		return DataResult.of(() -> read((JsonElement) input));
	}

	default Codec<List<A>> listOf() {
		return json -> json.getAsJsonArray().asList().stream().map(this::read).toList();
	}

	default MapCodec<A> fieldOf(String name) {
		return new MapCodec<>(name, this);
	}
}
