/*
 * Turns raw response text into a value of type D.
 */
package com.briletor.clockplan.repo.http.gson;

public interface CommomResponseConvert<D> {

    D commomConvert(String json);
}
