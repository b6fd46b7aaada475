/*
 * Supplies Retrofit's converters. A response type whose raw class is String is returned as text
 * through CommomConvert, any other response type is parsed by Gson through
 * GsonResponseBodyConverter, and every request body is serialized with Gson. An optional
 * CommomResponseConvert hook is passed to both response converters, so the raw text can be
 * rewritten before it is returned or parsed.
 */
package com.briletor.clockplan.repo.http.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CommomConverFactory extends Converter.Factory {
    /**
     * One Gson instance per factory, shared by every converter it creates.
     */
    private Gson gson;
    private CommomResponseConvert commomResponseConvert;

    private CommomConverFactory(CommomResponseConvert commomResponseConvert){
        gson = new Gson();
        this.commomResponseConvert = commomResponseConvert;
    }

    private CommomConverFactory(){
        gson = new Gson();
    }

    public static CommomConverFactory create(CommomResponseConvert commomResponseConvert){
        return new CommomConverFactory(commomResponseConvert);
    }

    public static CommomConverFactory create(){

        return new CommomConverFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        // getRawType strips generic parameters, so a declared String type takes the text path
        // instead of Gson.
        if ($Gson$Types.getRawType(type) == String.class){
            if(commomResponseConvert !=null){
                return new CommomConvert(commomResponseConvert);
            }else{
                return new CommomConvert();
            }
        }
        //通过gson适配器进行Json解析,实例化GsonResponseBodyConverter
        TypeAdapter<?> adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));

        if(commomResponseConvert !=null){
            return new GsonResponseBodyConverter<>(gson, (TypeAdapter<Object>) adapter, commomResponseConvert);
        }else {
            return new GsonResponseBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        // No type is excluded here, so any body parameter is sent as Gson JSON.
        TypeAdapter<?> adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, (TypeAdapter<Object>) adapter);
    }
}
