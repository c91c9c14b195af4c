// Stand-in for Realm's RealmResults (see Realm.java): live, it re-runs its query whenever the store has changed
// and tells its listeners after each commit or cancel.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;
    private int version = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        synchronized (query.store) {
            if (version != query.store.version) {
                rows = query.run();
                version = query.store.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (query.store) {
            if (!listeners.contains(listener)) listeners.add(listener);
            query.store.live.add(this);
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (query.store) {
            listeners.remove(listener);
            if (listeners.isEmpty()) query.store.live.remove(this);
        }
    }

    void changed() {
        for (RealmChangeListener<RealmResults<E>> l : new ArrayList<>(listeners)) l.onChange(this);
    }
}
