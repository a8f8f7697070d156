package unnamed;

/**
 * The settings a {@link SettingsProvider} source hands out; {@link net.brasaro.android.Settings}
 * is the one store behind this name.
 */
public interface SettingsStore extends AppSettings {
}
