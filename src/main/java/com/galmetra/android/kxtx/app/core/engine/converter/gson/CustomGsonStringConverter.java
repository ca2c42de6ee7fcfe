/*
 * Retrofit converter that turns a value into its JSON text with the given Gson TypeAdapter, for
 * posting data as a string.
 */
package com.galmetra.android.kxtx.app.core.engine.converter.gson;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import retrofit2.Converter;

/**Post数据转化**/
final class CustomGsonStringConverter<T> implements Converter<T, String> {
	private final TypeAdapter<T> adapter;

	CustomGsonStringConverter(TypeAdapter<T> adapter) {
		this.adapter = adapter;
	}

	@Override public String convert(T value) throws IOException {
		return adapter.toJson(value);

	}
}
