// Stand-in for DataFixerUpper's DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public record DataResult<R>(R result, String error) {
	static <R> DataResult<R> of(Supplier<R> work) {
		try {
			return new DataResult<>(work.get(), null);
		} catch (RuntimeException e) {
			// Errors keep no partial value, unlike DataFixerUpper's.
			return new DataResult<>(null, e.getMessage());
		}
	}

	public Optional<R> resultOrPartial(Consumer<String> onError) {
		if (error != null) {
			onError.accept(error);
		}
		return Optional.ofNullable(result);
	}
}
