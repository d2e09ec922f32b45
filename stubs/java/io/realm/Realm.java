package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Realm 4.x's Realm (its native core loads on no desktop JVM): a handle on the
 * RealmStore of one configuration. Every getInstance returns a new handle on the same store, so
 * data is shared by all handles and lasts across starts in the app's files dir.
 */
public class Realm extends BaseRealm {

    private static final String TAG = "Realm";
    static Context applicationContext;

    /** One writer thread, so async transactions run one after another as Realm's do. */
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "realm-async");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration.file);
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration);
    }

    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        store.write(this, transaction);
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction on the writer thread with its own handle; onSuccess or onError is
     * then posted to the main looper.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkIfValid();
        final Handler main = new Handler(Looper.getMainLooper());
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Realm background = new Realm(configuration);
                Throwable failure = null;
                try {
                    background.executeTransaction(transaction);
                } catch (Throwable e) {
                    failure = e;
                } finally {
                    background.close();
                }
                final Throwable error = failure;
                if (error != null && onError == null) {
                    Log.e(TAG, "Async transaction failed", error);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null && onSuccess != null) {
                            onSuccess.onSuccess();
                        } else if (error != null && onError != null) {
                            onError.onError(error);
                        }
                    }
                });
            }
        });
    }

    /** Upserts each object of the JSON array by the class's @PrimaryKey field. */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        checkIfValid();
        store.createOrUpdateAll(clazz, json);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * Writes the current rows to a new file that a configuration of that file name opens again.
     * The stand-in's file is plain JSON, so the key is not applied.
     */
    public void writeEncryptedCopyTo(File destination, byte[] key) {
        checkIfValid();
        if (destination.exists()) {
            throw new IllegalArgumentException("File already exists: " + destination);
        }
        try {
            store.writeTo(destination);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + destination, e);
        }
    }

    @Override
    public String getPath() {
        return store.file.getAbsolutePath();
    }

    /** A closed handle runs no queries or transactions, and its results stop updating. */
    public void close() {
        closed = true;
    }

    boolean isClosed() {
        return closed;
    }

    @Override
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
