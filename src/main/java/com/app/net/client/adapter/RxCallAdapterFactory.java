/*
 * Makes Retrofit service methods that return Completable, Observable, Flowable, Single or Maybe
 * run through the project's RxCallAdapter. get reads the declared return type and unwraps its
 * first type argument, and one level more when that is Response or Result. From this it derives
 * the type to convert the body to and the flags the adapter needs. The two schedulers and isAsync
 * are fixed at construction and passed to every adapter it builds. For any other return type it
 * returns null, so Retrofit asks its next registered factory.
 */
package com.app.net.client.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.net.adapter.RxCallAdapter;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;

/**
 * Hands Rx return types of the service interface to the project's RxCallAdapter: subscribes on
 * subscribeScheduler, observes on observeScheduler, and emits the body, a Result or the Response
 * as the declared type asks.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {
    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;
    private final boolean isAsync;

    public RxCallAdapterFactory(Scheduler subscribeScheduler, Scheduler observeScheduler, boolean isAsync) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.isAsync = isAsync;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Example: for Single<Response<User>> the raw type is Single; below, observableType is
        // Response<User>, responseType is User, isResult and isBody stay false and isSingle is
        // true.
        Class<?> rawType = getRawType(returnType);
        if (rawType == Completable.class) {
            // Completable has no type argument, so there is no body to convert; Void.class stands
            // in as the response type with a fixed set of flags.
            return new RxCallAdapter<>(Void.class, subscribeScheduler, observeScheduler, isAsync, false, true, false, true, false, false);
        }
        boolean isFlowable = rawType == Flowable.class;
        boolean isSingle = rawType == Single.class;
        boolean isMaybe = rawType == Maybe.class;
        if (rawType != Observable.class && !isFlowable && !isSingle && !isMaybe) {
            // Returning null is the CallAdapter.Factory contract for a type this factory does not
            // handle.
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw Observable or Single carries no element type to convert the body to, so it is
            // rejected rather than guessed.
            throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized");
        }
        // getParameterUpperBound resolves wildcards, so Observable<? extends User> yields User.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        Class<?> rawObservableType = getRawType(observableType);
        boolean isResult = false;
        boolean isBody = false;
        Type responseType;
        if (rawObservableType == Response.class || rawObservableType == Result.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException(rawObservableType.getSimpleName() + " must be parameterized");
            }
            responseType = getParameterUpperBound(0, (ParameterizedType) observableType);
            isResult = rawObservableType == Result.class;
        } else {
            // A plain element type such as Observable<User> means the body itself is emitted,
            // hence isBody.
            responseType = observableType;
            isBody = true;
        }
        return new RxCallAdapter<>(responseType, subscribeScheduler, observeScheduler, isAsync, isResult, isBody, isSingle, false, isFlowable, isMaybe);
    }
}
