/*
 * Adapts a one-argument Kotlin function into a lifecycle Observer, so each changed value is passed
 * straight to the function. Equality and hash code follow the wrapped function, so two wrappers
 * around the same function compare equal wherever an observer is looked up by equals.
 */
package app.game;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

    public final class ObserverWrapper implements Observer<Object> {
        public final Function1<Object, Unit> function;

        public ObserverWrapper(ViewStateObserver function) {
            this.function = function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            if ((obj instanceof Observer) && (obj instanceof ObserverWrapper)) {
                return Intrinsics.areEqual(this.function, ((ObserverWrapper) obj).function);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.function.hashCode();
        }
    }
