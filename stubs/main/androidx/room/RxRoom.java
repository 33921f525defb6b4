// Stand-in for room-rxjava2's androidx.room.RxRoom, written from this project's callers (db/*_Impl.java):
// the served room-rxjava2 is 2.0.0, which lacks the (database, inTransaction, tables, callable)
// forms, or 2.8.x, too new for room-runtime 2.2.5. Each stream runs the query on subscribe, on the
// subscribing thread, and again whenever the InvalidationTracker reports a change to a named table.
package androidx.room;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.Set;
import java.util.concurrent.Callable;

public class RxRoom {
    /** As createObservable; a slow subscriber gets the latest result. */
    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction,
                                                 String[] tableNames, Callable<T> callable) {
        return createObservable(database, inTransaction, tableNames, callable)
                .toFlowable(BackpressureStrategy.LATEST);
    }

    public static <T> Observable<T> createObservable(final RoomDatabase database, final boolean inTransaction,
                                                     final String[] tableNames, final Callable<T> callable) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> source) {
                final ObservableEmitter<T> emitter = source.serialize();
                final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        emit(database, inTransaction, callable, emitter);
                    }
                };
                database.getInvalidationTracker().addObserver(observer);
                emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
                // The first query runs on the subscribing thread and later ones on the tracker's
                // thread; Room's RxRoom runs each on the database's executor.
                emit(database, inTransaction, callable, emitter);
            }
        });
    }

    /** Runs the query and emits its result; a null result (no row) emits nothing. */
    private static <T> void emit(RoomDatabase database, boolean inTransaction, Callable<T> callable,
                                 ObservableEmitter<T> emitter) {
        if (emitter.isDisposed()) {
            return;
        }
        T value;
        try {
            value = inTransaction ? database.runInTransaction(callable) : callable.call();
        } catch (Exception e) {
            emitter.tryOnError(e);
            return;
        }
        if (value != null) {
            emitter.onNext(value);
        }
    }
}
