// Stand-in for the interface of Realm's generated proxy classes. The in-memory
// io.realm.Realm stand-in stores the model instances themselves and makes no proxies, so
// nothing implements it; the models' constructors call it only on an instance of it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
