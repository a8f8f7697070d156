/*
 * Takes the AppEnvironment in a static call whose body keeps no reference to it.
 */
package unnamed;

/**
 * Where startup registers the environment the app runs with; nothing reads it back yet.
 */
public final class EnvironmentRegistry {
    public static void setEnvironment(AppEnvironment appEnvironment) {
    }
}
