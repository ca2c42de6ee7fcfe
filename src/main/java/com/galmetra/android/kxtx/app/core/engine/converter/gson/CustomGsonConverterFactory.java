/*
 * Plugs Gson into Retrofit: create() wraps one Gson instance, and each of the three factory
 * methods asks it for a TypeAdapter of the declared type and wraps that adapter in a converter.
 * Response bodies are parsed by GsonResponseBodyConverter, request bodies are written by
 * GsonRequestBodyConverter as UTF-8 JSON, and parameter values go to CustomGsonStringConverter.
 * All the converters share the same Gson, so its settings apply alike to reading and writing.
 */
package com.galmetra.android.kxtx.app.core.engine.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson转换工厂：返回体、请求体用Gson转换；@Query等参数值也写成json文本（见CustomGsonStringConverter），
 * 由AppendPostParamUtil原样拼进POST的json请求体
 */
public final class CustomGsonConverterFactory extends Converter.Factory {
	/**
	 * Content type stamped on every request body this factory builds; it matches the UTF-8
	 * encoding used by the writer below.
	 */
	private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private final Gson gson;

	private CustomGsonConverterFactory(Gson gson) {
		this.gson = gson;
	}

	public static CustomGsonConverterFactory create(Gson gson) {
		// Fails at setup instead of at the first call made through Retrofit.
		if (gson == null) throw new NullPointerException("gson == null");
		return new CustomGsonConverterFactory(gson);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		return new GsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
			Annotation[] methodAnnotations, Retrofit retrofit) {
		return new GsonRequestBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
	}

	/**
	 * 所有参数值（字符串、数字、对象）都转成json文本
	 */
	@Override
	public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		return new CustomGsonStringConverter<>(gson.getAdapter(TypeToken.get(type)));
	}

	private static final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
		private final Gson gson;
		private final TypeAdapter<T> adapter;

		GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
			this.gson = gson;
			this.adapter = adapter;
		}

		@Override
		public T convert(ResponseBody value) throws IOException {
			// newJsonReader applies the Gson instance's own reader settings to the body's
			// character stream.
			JsonReader jsonReader = gson.newJsonReader(value.charStream());
			try {
				T result = adapter.read(jsonReader);
				// Rejects a body with anything after the first JSON value, for example two objects
				// back to back, instead of silently dropping the rest.
				if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
					throw new JsonIOException("JSON document was not fully consumed.");
				}
				return result;
			} finally {
				// Closing in finally releases the response even when parsing throws.
				value.close();
			}
		}
	}

	private static final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
		private final Gson gson;
		private final TypeAdapter<T> adapter;

		GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
			this.gson = gson;
			this.adapter = adapter;
		}

		@Override
		public RequestBody convert(T value) throws IOException {
			Buffer buffer = new Buffer();
			Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
			JsonWriter jsonWriter = gson.newJsonWriter(writer);
			adapter.write(jsonWriter, value);
			// Closing flushes the OutputStreamWriter into the buffer; if the bytes were read
			// before this, the body could be empty or cut short.
			jsonWriter.close();
			return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
		}
	}
}
