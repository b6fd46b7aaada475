/*
 * Parses a response body into T with a Gson type adapter, first rewriting the raw text through the
 * hook when one is set. It rejects any body that has content left after the first JSON value.
 */
package com.briletor.clockplan.repo.http.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    private CommomResponseConvert<String> commomResponseConvert;


    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, CommomResponseConvert<String> commomResponseConvert) {
        this.gson = gson;
        this.adapter = adapter;
        this.commomResponseConvert = commomResponseConvert;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader;
        if (commomResponseConvert!= null){
            // With a hook, the whole body is read into memory so it can be rewritten; without one,
            // parsing streams straight from the body.
            String json = value.string();
            String customJson = commomResponseConvert.commomConvert(json);
            jsonReader = gson.newJsonReader(new StringReader(customJson));
        }else {
            jsonReader = gson.newJsonReader(value.charStream());
        }
        try {
            T result = adapter.read(jsonReader);
            // Trailing content, such as a second JSON value after {"a":1}, leaves a token other
            // than END_DOCUMENT and fails the conversion.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // Runs even when parsing or the trailing check throws, so the body is always closed
            // once reading has started.
            value.close();
        }
    }

}
