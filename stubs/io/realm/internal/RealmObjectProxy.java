package io.realm.internal;

/**
 * Stand-in for the interface of Realm's generated proxy classes. The in-memory
 * {@link io.realm.Realm} stand-in stores the model instances themselves and makes no proxies, so
 * nothing implements it; the models' constructors call it only on an instance of it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
