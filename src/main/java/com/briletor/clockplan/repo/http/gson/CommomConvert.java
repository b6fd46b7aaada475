/*
 * Converts a response body to its full text, passing it through the hook first when one was given.
 */
package com.briletor.clockplan.repo.http.gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CommomConvert implements Converter<ResponseBody, String> {

    private CommomResponseConvert<String> commomResponseConvert;

    public CommomConvert(){

    }
    public CommomConvert(CommomResponseConvert<String> commomResponseConvert){
        this.commomResponseConvert = commomResponseConvert;
    }

    @Override
    public String convert(ResponseBody responseBody) throws IOException {
        if ( commomResponseConvert!= null){

            // string() reads the whole body into memory and closes it.
            return  commomResponseConvert.commomConvert(responseBody.string());
        }
        return responseBody.string();
    }

}
