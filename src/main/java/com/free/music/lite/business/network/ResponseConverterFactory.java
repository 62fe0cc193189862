/*
 * Returns Gson's stock converter factory with a default Gson, so response bodies map straight onto
 * model classes; nothing here unwraps the envelope or checks the code.
 */
package com.free.music.lite.business.network;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads the server's JSON envelope {code, message, data|datas} (model.BaseResponse) with Gson;
 * callers check the code themselves.
 */
public class ResponseConverterFactory {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
