/*
 * Keeps one StickyLiveData per event name in a process-wide singleton, so separate screens can
 * post and observe events by name. Every set or post raises a version counter. Each observer is
 * wrapped in a proxy that remembers the version at registration and forwards only newer values, so
 * the value LiveData replays on attach is dropped unless sticky delivery was asked for. The entry
 * for an event name is removed from the map when a destroyed owner leaves it with no observers.
 */
package com.norbero.callmefive.utility;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Utility class to implement LiveData bus pattern. Proposed implementation uses LiveData as base mechanism
 * to notify updates. The LiveData target is StickyLiveData which allows to not lose events
 * when no observers is attached. StickyLiveData needs to be parametrized with type that need to
 * be notified.
 *
 * Post:
 * LiveDataBus.instance().<Event>get(eventName)
 *     .postStickyData(Event.FAIL);
 *
 * Observe:
 * ...
 * LiveDataBus.instance().<Event>get(eventName)
 *                     .observerSticky(this, Event -> {
 *             ...
 * });
 * ...
 */

public class LiveDataBus {
    private final ConcurrentHashMap<String, StickyLiveData<?>> hashMap;

    private LiveDataBus(){
        hashMap = new ConcurrentHashMap<>();
    }

    private static volatile LiveDataBus instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static LiveDataBus instance(){
        if(instance == null){
            synchronized (LiveDataBus.class){
                if(instance == null){
                    instance = new LiveDataBus();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the entry on first use of a name. The cast is unchecked, so callers must use the
     * same T for a given name, or a ClassCastException appears where the values are read.
     */
    public <T> StickyLiveData<T> get(String eventName){
        StickyLiveData<?> data = hashMap.get(eventName);
        if(data == null){
            data = new StickyLiveData<T>(eventName);
            hashMap.put(eventName, data);
        }
        return (StickyLiveData<T>) data;
    }

    public class StickyLiveData<T> extends LiveData<T>{
        private final String eventName;
        private int mVersion;
        /**
         * Set only by postStickyData; plain setValue and postValue calls leave it unchanged.
         */
        private T stickyData;


        public StickyLiveData(String eventName) {
            this.mVersion = 0;
            this.eventName = eventName;
        }

        public void postStickyData(T data) {
            stickyData = data;
            postValue(data);
        }

        @Override
        public void setValue(T value) {
            // The version rises at the moment of the call, so after postValue it is already ahead
            // before the main thread delivers the value.
            mVersion++;
            super.setValue(value);
        }

        @Override
        public void postValue(T value) {
            mVersion++;
            super.postValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<? super T> observer) {
            // Plain observe is non-sticky: unlike normal LiveData, a value posted before
            // registration is not delivered.
            observerSticky(owner, observer, false);
        }

        public void observerSticky(LifecycleOwner owner, Observer<? super T> observer, boolean isSticky){
            ObserverProxy<T> proxy = new ObserverProxy<T>(this, observer, isSticky);
            super.observe(owner, proxy);
            // LiveData already drops the proxy on destroy. This second observer also removes the
            // map entry once nothing is left observing.
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if(event == Lifecycle.Event.ON_DESTROY){
                        // When the last observer's owner is destroyed, the event entry is dropped
                        // from the bus. Later get calls create a fresh instance without sticky data.
                        removeObserver(proxy);
                        if(!hasObservers()) hashMap.remove(eventName);
                    }
                }
            });
        }

        public T getStickyData() {
            return stickyData;
        }

        private class ObserverProxy<T> implements Observer<T>{

            private final Observer<? super T> observer;
            private final boolean isSticky;
            private int mLastVersion;
            private final StickyLiveData<T> liveData;


            public ObserverProxy(StickyLiveData<T> liveData, Observer<? super T> observer, boolean isSticky) {
                this.liveData = liveData;
                this.observer = observer;
                this.isSticky = isSticky;
                this.mLastVersion = liveData.mVersion;
            }

            @Override
            public void onChanged(T t) {
                // Example: after one post, mVersion is 1 and a new proxy starts at 1. The replay
                // on attach lands in this branch, and only a sticky proxy receives the stored
                // sticky value.
                if(this.mLastVersion >= liveData.mVersion){
                    if(isSticky){
                        final T tmp = liveData.getStickyData();
                        if(tmp != null){
                            observer.onChanged(tmp);
                        }
                    }
                    return;
                }
                mLastVersion = liveData.mVersion;
                observer.onChanged(t);
            }
        }


    }
}
