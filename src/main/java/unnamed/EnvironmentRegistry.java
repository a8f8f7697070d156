package unnamed;

/**
 * Holds the environment the app runs with, set at startup.
 */
public final class EnvironmentRegistry {
    private static AppEnvironment environment;

    private EnvironmentRegistry() {
    }

    public static void setEnvironment(AppEnvironment appEnvironment) {
        environment = appEnvironment;
    }
}
