/*
 * Holds one screen's view and Retrofit service and runs its requests. attachView must come first,
 * because apiStores is only created there. addSubscription runs each request off the main thread
 * and collects its disposable, so detachView can drop the view and cancel all requests together.
 */
package com.hr.manniu.base;

import com.hr.manniu.net.Api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Presenter 基类：attachView 建好接口服务 apiStores，addSubscription 在 io 线程请求、主线程回调。
 */
public class BasePresenter<V, S> {
    public V mvpView;
    protected S apiStores;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void attachView(V mvpView, Class<S> service) {
        this.mvpView = mvpView;
        // A new Retrofit instance is built on every attachView call, using the host from Api, Gson
        // for bodies and RxJava2 for call types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.getBaseHost())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiStores = retrofit.create(service);
    }

    //取消注册，以避免内存泄露
    public void detachView() {
        this.mvpView = null;
        // A disposed composite disposes anything added to it afterwards, so a subscription started
        // after detachView is cancelled at once.
        mCompositeDisposable.dispose();
    }

    public <T> void addSubscription(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mCompositeDisposable::add)
                .subscribe(observer);
    }
}
