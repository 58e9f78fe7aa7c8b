/*
 * Holds a d listener and an executor, and submits a t built from itself and the task only when the
 * task's b() is true and c is still non-null.
 */
package com.google.android.gms.e;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class s<TResult> implements w<TResult> {
    @GuardedBy("mLock")
    d<? super TResult> c;
    private final Executor a;
    final Object b = new Object();

    public s(Executor executor, d<? super TResult> listener) {
        this.a = executor;
        this.c = listener;
    }

    @Override
    public final void a(g<TResult> task) {
        if (task.b()) {
            // Only the null check runs under the lock; the executor call happens after it is
            // released.
            synchronized (this.b) {
                if (this.c == null) {
                    return;
                }
            }
            this.a.execute(new t(this, task));
        }
    }
}
