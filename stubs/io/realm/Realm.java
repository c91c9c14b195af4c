// Stand-in for Realm (realm-android-library's native library does not run on this host). All Realms on one file
// share a store holding the model objects themselves; a commit writes them to the file by Java serialization
// (not encrypted: the key is only kept). Queries read the objects' fields by reflection.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;

public class Realm {
    static File filesDir;
    private static final Map<String, Store> stores = new HashMap<>();
    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    // A new app (or test) starts from what the files hold.
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        stores.clear();
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        // Each call gives a new Realm on one store shared per file path across threads; the
        // library caches a reference-counted instance per thread and rejects use from other
        // threads.
        Store store = stores.computeIfAbsent(configuration.file.getAbsolutePath(), p -> new Store(configuration.file));
        store.open++;
        return new Realm(store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        synchronized (store) {
            // The write flag belongs to the shared store, so a second Realm on the same file, on
            // any thread, throws here, where Realm would block until the other write transaction
            // ends.
            if (store.snapshot != null) throw new IllegalStateException("The Realm is already in a write transaction");
            store.snapshot = new ArrayList<>();
            for (Object o : store.objects) {
                List<Object> row = new ArrayList<>(Collections.singleton(o));
                for (Field f : fields(o.getClass())) row.add(get(f, o));
                store.snapshot.add(row);
            }
        }
    }

    public boolean isInTransaction() {
        return store.snapshot != null;
    }

    public void commitTransaction() {
        synchronized (store) {
            store.check();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(store.file))) {
                out.writeObject(store.objects);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            store.end();
        }
    }

    public void cancelTransaction() {
        synchronized (store) {
            store.check();
            for (Object o : store.objects) ((RealmObject) o).store = null;
            store.objects.clear();
            for (List<Object> row : store.snapshot) {
                Object o = row.get(0);
                List<Field> fields = fields(o.getClass());
                for (int i = 0; i < fields.size(); i++) set(fields.get(i), o, row.get(i + 1));
                store.add(o);
            }
            store.end();
        }
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        // Keeps and returns the object passed in; Realm returns a managed copy and throws
        // RealmPrimaryKeyConstraintException on a duplicate primary key, which here becomes a
        // second stored object.
        return store.put(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.put(object, true);
    }

    public void close() {
        synchronized (Realm.class) {
            if (--store.open == 0) stores.remove(store.file.getAbsolutePath(), store);
        }
    }

    static List<Field> fields(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                if (!Modifier.isStatic(f.getModifiers())) fields.add(f);
            }
        }
        return fields;
    }

    // The value at a field path such as "school.schoolCode"; null past a null link.
    static Object value(Object o, String path) {
        for (String name : path.split("\\.")) {
            Object next = null;
            for (Field f : fields(o.getClass())) if (f.getName().equals(name)) next = get(f, o);
            if ((o = next) == null) break;
        }
        return o;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class Store {
        final File file;
        final List<Object> objects = new ArrayList<>();
        final Set<RealmResults<?>> live = Collections.newSetFromMap(new IdentityHashMap<>());
        List<List<Object>> snapshot;
        int open, version;

        @SuppressWarnings("unchecked")
        Store(File file) {
            this.file = file;
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    for (Object o : (List<Object>) in.readObject()) add(o);
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("Cannot read " + file, e);
                }
            }
        }

        void check() {
            if (snapshot == null) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }

        void add(Object o) {
            objects.add(o);
            ((RealmObject) o).store = this;
            version++;
        }

        // Stores o and the objects it links to. With update, the stored object of o's class with o's primary key
        // (@PrimaryKey, else the field "id") takes o's values and stays the stored one.
        @SuppressWarnings("unchecked")
        synchronized <E> E put(E o, boolean update) {
            check();
            if (((RealmObject) o).store == this) return o;
            Field key = null;
            // Realm's copyToRealmOrUpdate demands a @PrimaryKey; this also matches a field named
            // id.
            for (Field f : fields(o.getClass())) if (f.isAnnotationPresent(PrimaryKey.class) || key == null && f.getName().equals("id")) key = f;
            E old = null;
            for (Object s : objects) if (update && s.getClass() == o.getClass() && Objects.equals(get(key, s), get(key, o))) old = (E) s;
            for (Field f : fields(o.getClass())) {
                Object v = get(f, o);
                if (v instanceof RealmObject) set(f, o, v = put(v, true));
                if (old != null) set(f, old, v);
            }
            version++;
            if (old != null) return old;
            add(o);
            return o;
        }

        synchronized void delete(RealmObject o) {
            check();
            objects.remove(o);
            o.store = null;
            version++;
        }

        // Ends the transaction and tells the live results' listeners.
        void end() {
            snapshot = null;
            version++;
            for (RealmResults<?> r : new ArrayList<>(live)) r.changed();
        }
    }
}
