/*
 * Holds the application's current locale in a JavaFX property and looks up translated strings for
 * it in the bundles.strings resource bundle. Changing the property also sets the JVM default
 * locale. Bindings made by createStringBinding depend on the property, so they recompute when it
 * changes. Supported locales are keyed by a numeric language index. getAllNames switches the
 * locale through each of them in turn to collect one translation per index, then restores the
 * previous locale.
 */
package Helpers;

import Converters.ComPortDevice.Enums.Languages;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class I18N {
    private static final Logger LOGGER = LoggerFactory.getLogger(I18N.class);
    /**
     * Initialised from getDefaultLocale; LOGGER is declared first, so it already exists when that
     * call logs.
     */
    private static final ObjectProperty<Locale> locale = new SimpleObjectProperty<>(getDefaultLocale());

    static {
        // Keeps the JVM default locale in step with the property whenever the property changes.
        locale.addListener((observable, oldValue, newValue) -> Locale.setDefault(newValue));
    }

    /**
     * Builds a new map on each call, so changes a caller makes do not affect other callers.
     */
    public static HashMap<Integer, Locale> getSupportedLocales() {
        return new HashMap<Integer, Locale>(){{
            put(1,new Locale("uk", "Ua"));
            put(2,new Locale("pl", "Pl"));
            put(4,new Locale("en", "En"));
            put(8,new Locale("cz", "Cz"));
            put(0,new Locale("ru", "Ru"));
            put(11,new Locale("ro", "Ro"));
        }};
    }
    public static Locale getDefaultLocale(){
        Locale sysDefault =Locale.getDefault();
        LOGGER.info("{}","Current locale is "+sysDefault.getLanguage());
        // Matches on language only, e.g. a system default whose language is uk picks the uk entry;
        // with no match the English locale is used.
        for (Locale locale: getSupportedLocales().values()){
            if(locale.getLanguage().equals(sysDefault.getLanguage())){
                return locale;
            }
        }
        return new Locale("en", "En");
    }

    public static Locale getLocale() {
        return locale.get();
    }

    public static String[] getAllNames(String name){
        String[] allNames = new String[15];
        Arrays.fill(allNames,"");
        // get returns the key itself for a missing key, so this branch runs only when the
        // translation or the name is empty; every slot then gets the name.
        if(I18N.get(name,false).isEmpty()){
            Arrays.fill(allNames,name);
        }
        else {
            Locale currentLocale = getLocale();
            for (Locale l : getSupportedLocales().values()) {
                // Each setLocale fires the property, so bound strings refresh during the loop; the
                // original locale is restored afterwards. The indexes returned by
                // Languages.getLanguageIndex must be below 15.
                setLocale(l);
                allNames[Languages.getLanguageIndex(l)] = I18N.get(name,false);
            }
            setLocale(currentLocale);
        }
        return allNames;
    }

    public static String[] getAllNames(String name,List<Integer> languageIndex,int arraySize){
        String[] allNames = new String[arraySize];
        Arrays.fill(allNames,"");
        if(I18N.get(name,false).isEmpty()){
            for (int index: languageIndex) {
                if(index < arraySize) {
                    allNames[index] = name;
                }
            }
        }
        else {
            Locale currentLocale = getLocale();
            for (int index: languageIndex) {
                // Only indexes that are both supported and below arraySize are filled, e.g. [0, 4,
                // 20] with size 15 fills slots 0 and 4; the other slots stay empty strings.
                if(getSupportedLocales().containsKey(index) && index < arraySize) {
                    setLocale(getSupportedLocales().get(index));
                    allNames[index] = get(name, false);
                }
            }
            setLocale(currentLocale);
        }
        return allNames;
    }

    public static void setLocale(Locale newLocale) {
        localeProperty().set(newLocale);
        Locale.setDefault(newLocale);
    }

    public static ObjectProperty<Locale> localeProperty() {
        return locale;
    }

    public static String get(final String key, boolean capitalize, final Object... args) {
        // A missing key falls back to the key text. Capitalising happens before formatting, and a
        // format error keeps the unformatted string, e.g. "%d files" with 3 gives "3 files".
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.strings",getLocale());
        String resultString = bundle.containsKey(key)? bundle.getString(key):key;
        if(capitalize){
            resultString = StaticHelpers.capitalize(resultString);
        }
        try {
            resultString =  String.format(resultString, args);
        }
        catch (Exception ex){
            LOGGER.info("{}","Get string error "+ex.getMessage());
        }
        return StaticHelpers.replaceNonPrintable(resultString);
    }

    public static StringBinding createStringBinding(final String key, boolean capitalize, final Object... args) {
        // Because locale is listed as a dependency, the binding calls get again whenever the
        // locale changes.
        return Bindings.createStringBinding(() -> get(key,capitalize, args), locale);
    }
    public static StringBinding createStringBinding(Callable<String> func) {
        return Bindings.createStringBinding(func, locale);
    }
}
