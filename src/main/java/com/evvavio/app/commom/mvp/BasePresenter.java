package com.evvavio.app.commom.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of an MVP screen. The screen attaches itself when it is created and detaches when it
 * is destroyed; getView() is null outside that span. Subscriptions added here live until
 * clearDisposables() or the detach, not only until the screen pauses.
 */
public abstract class BasePresenter<V> {

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        clearDisposables();
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clearDisposables() {
        disposables.clear();
    }
}
