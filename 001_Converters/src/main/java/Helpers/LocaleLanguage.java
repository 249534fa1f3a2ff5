package Helpers;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * A language of the settings' combo box: equal by locale, shown by its own name. The names are
 * fixed, because Java does not know the code "cz".
 */
public class LocaleLanguage {
    private static final Map<String, String> NAMES = Map.of(
            "ru", "Русский",
            "uk", "Українська",
            "pl", "Polski",
            "en", "English",
            "cz", "Čeština",
            "ro", "Română");

    private final Locale locale;

    public LocaleLanguage(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleLanguage && Objects.equals(locale, ((LocaleLanguage) other).locale);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(locale);
    }

    @Override
    public String toString() {
        return NAMES.getOrDefault(locale.getLanguage(), locale.getDisplayName(locale));
    }
}
