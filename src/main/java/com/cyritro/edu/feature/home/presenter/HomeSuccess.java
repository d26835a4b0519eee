/*
 * Parses the home page response text with Gson into a HomePageEntity and passes the result to the
 * caller's callback.
 */
package com.cyritro.edu.feature.home.presenter;

import com.google.gson.Gson;
import com.cyritro.edu.entity.HomePageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeSuccess extends Lambda<Unit> implements Function1<String, Unit> {
    @Override
    public Unit invoke(final String responseText) {
        // A null response text gives null here, while text that isn't valid JSON makes Gson throw
        // instead of calling the callback.
        final HomePageEntity data = (new Gson()).fromJson(responseText, HomePageEntity.class);
        this.requestSuccess.invoke(data);
        return Unit.INSTANCE;
    }

    public HomeSuccess(final Function1 requestSuccess) {
        super(1);
        this.requestSuccess = requestSuccess;
    }

    public final Function1 requestSuccess;
}
