// Stand-in for the unserved icepick 2.3.x: only the members this app calls.
package icepick;

/**
 * Saves and restores the marked fields of a target. NO_OP is raw so that a helper can use it as
 * its StateHelper&lt;Bundle&gt; parent.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface StateHelper<T> {

    StateHelper NO_OP = new StateHelper() {
        @Override
        public Object restoreInstanceState(Object target, Object state) {
            return state;
        }

        @Override
        public Object saveInstanceState(Object target, Object state) {
            return state;
        }
    };

    T restoreInstanceState(Object target, T state);

    T saveInstanceState(Object target, T state);
}
