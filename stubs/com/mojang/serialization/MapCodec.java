// Stand-in for DataFixerUpper's MapCodec: a named field.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public record MapCodec<A>(String name, Codec<A> codec) {
	/**
	 * The getter is ignored; DataFixerUpper uses it for encoding.
	 */
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return json -> {
			JsonElement value = json.getAsJsonObject().get(name);
			if (value == null) {
				throw new JsonParseException("No key " + name + " in " + json);
			}
			return codec.read(value);
		};
	}
}
