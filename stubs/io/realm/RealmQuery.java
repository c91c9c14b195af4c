// Stand-in for Realm's RealmQuery (see Realm.java): conditions are AND-ed, or() starts an alternative.
package io.realm;

import java.util.*;
import java.util.function.Predicate;

public class RealmQuery<E> {
    final Realm.Store store;
    private final Class<E> clazz;
    private Predicate<Object> before = o -> false, current = o -> true;
    private Comparator<Object> order;

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        current = current.and(o -> Objects.equals(Realm.value(o, fieldName), value));
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        current = current.and(o -> {
            Object v = Realm.value(o, fieldName);
            if (v == null || casing == Case.SENSITIVE) return v != null && v.toString().contains(value);
            return v.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        });
        return this;
    }

    public RealmQuery<E> or() {
        before = before.or(current);
        current = o -> true;
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order = Comparator.comparing(o -> (String) Realm.value(o, fieldName), Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
        if (sortOrder == Sort.DESCENDING) order = order.reversed();
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    // Loads at once; the results are live like findAll()'s.
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> run() {
        List<E> found = new ArrayList<>();
        synchronized (store) {
            for (Object o : store.objects) if (o.getClass() == clazz && (before.test(o) || current.test(o))) found.add(clazz.cast(o));
        }
        if (order != null) found.sort(order);
        return found;
    }
}
