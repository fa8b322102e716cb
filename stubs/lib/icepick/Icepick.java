// Stand-in for the unserved icepick 2.3.x: only the members this app calls.
package icepick;

import android.os.Bundle;

/**
 * Runs the committed "$$Icicle" helper of the target's class (or of its nearest superclass that has
 * one). Without a helper nothing is saved or restored.
 */
public class Icepick {

    public static void saveInstanceState(Object target, Bundle state) {
        StateHelper<Bundle> helper = helperFor(target);
        if (helper != null) {
            helper.saveInstanceState(target, state);
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        StateHelper<Bundle> helper = helperFor(target);
        if (helper != null) {
            helper.restoreInstanceState(target, state);
        }
    }

    @SuppressWarnings("unchecked")
    private static StateHelper<Bundle> helperFor(Object target) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                return (StateHelper<Bundle>) Class.forName(cls.getName() + "$$Icicle", true, cls.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // no helper for this class, try its superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state helper for " + cls.getName(), e);
            }
        }
        return null;
    }
}
