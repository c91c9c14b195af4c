/*
 * Static checks that either pass a value through or throw IllegalArgumentException.
 */
package app.preconditions;

public final class Preconditions {

    /**
     * Returns var only when state is true, so the check fits inline in an assignment.
     */
    public static <T> T requireStateValue(String message, T var, boolean state) {
        if (state) return var;
        throw new IllegalArgumentException("state should be: " + message);
    }

    public static void requireState(String message, boolean state) {
        if (state) return;
        throw new IllegalArgumentException("state should be: " + message);
    }

    /**
     * Null throws "<name> can not be null"; any other value is returned unchanged.
     */
    public static <T> T requireNonNull(String name, T var) {
        if (var != null) return var;
        throw new IllegalArgumentException(name + " can not be null");
    }

}
