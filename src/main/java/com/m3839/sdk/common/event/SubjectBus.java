/*
 * Keyed publish-subscribe hub on java.util.Observable: observers register under a string key, and
 * posting to that key delivers one value to each of them. A key's RealSubject is created lazily by
 * observe, so posting to a key that was never observed does nothing. setValue defers the lookup
 * and notify to HandlerUtils.runOnMainThread, whereas postValue notifies on the caller's thread
 * before returning.
 */
package com.m3839.sdk.common.event;

import com.m3839.sdk.common.util.HandlerUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 事件总线
 */
public class SubjectBus {
    private Map<String, RealSubject<Object>> subjectMap = new HashMap<>();

    private SubjectBus() {
    }

    /**
     * DEFAULT_BUS is built when get() first touches this holder, and class initialisation runs
     * once, so only one bus exists.
     */
    public static class SingletonHolder {
        private final static SubjectBus DEFAULT_BUS = new SubjectBus();

        private SingletonHolder() {
        }
    }

    public static SubjectBus get() {
        return SingletonHolder.DEFAULT_BUS;
    }

    public void observe(String key, Observer observer) {
        if (!subjectMap.containsKey(key)) {
            subjectMap.put(key, new RealSubject<>());
        }
        RealSubject<Object> subject = subjectMap.get(key);
        // Observable ignores an observer that was already added, so calling observe again with the
        // same observer still gives one callback per post.
        subject.addObserver(observer);
    }

    public void setValue(final String key, final Object obj) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                RealSubject realSubject = subjectMap.get(key);
                if (realSubject != null)
                    realSubject.makeChanged(obj);
            }
        });
    }

    public void postValue(String key) {
        postValue(key, null);
    }

    public void postValue(String key, Object obj) {
        RealSubject<Object> subject = subjectMap.get(key);
        if (subject != null)
            subject.makeChanged(obj);
    }

    public void release() {
        for (Map.Entry<String, RealSubject<Object>> entry : subjectMap.entrySet()) {
            entry.getValue().deleteObservers();
        }
        subjectMap.clear();
    }

    /**
     * Drops the key's observers but keeps its subject in the map, so a later observe reuses it.
     */
    public void release(String key) {
        RealSubject realSubject = subjectMap.get(key);
        if (realSubject != null)
            realSubject.deleteObservers();
    }

    @SuppressWarnings("unused")
    public void release(String key, Observer observer) {
        RealSubject realSubject = subjectMap.get(key);
        if (realSubject != null)
            realSubject.deleteObserver(observer);
    }

    @SuppressWarnings("unused")
    public static class RealSubject<T> extends Observable {
        public void makeChanged(T data) {
            // notifyObservers does nothing unless the changed flag is set, and it clears the flag
            // afterwards, so each post must set it again.
            setChanged();
            notifyObservers(data);
        }
    }

    public static class RealObserver implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            System.out.println("调用了-->" + arg);
        }

    }

    /**
     * Standalone run: builds an unregistered subject with a printing observer and posts 111, which
     * is printed once.
     */
    public static void main(String[] args) {
        RealSubject<Integer> realSubject = new RealSubject<>();
        realSubject.addObserver(new RealObserver());
        realSubject.makeChanged(111);
    }
}
